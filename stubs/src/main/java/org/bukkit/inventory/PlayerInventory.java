// Stand-in for Bukkit's PlayerInventory: keeps what its player is given.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerInventory {
    private final Player holder;
    public final List<ItemStack> items = new ArrayList<ItemStack>();

    public PlayerInventory(Player holder) {
        this.holder = holder;
    }

    public void addItem(ItemStack... stacks) {
        items.addAll(Arrays.asList(stacks));
        System.out.println(holder.getName() + " gets " + Arrays.toString(stacks));
    }
}
