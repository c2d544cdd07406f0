// Stand-in for Bukkit's PlayerInventory: keeps up to 36 stacks its player is given, returns the rest.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Each stack takes a whole slot here; Bukkit merges similar stacks first.
 */
public class PlayerInventory {
    private final Player holder;
    public final List<ItemStack> items = new ArrayList<ItemStack>();

    public PlayerInventory(Player holder) {
        this.holder = holder;
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < stacks.length; i++) {
            if (items.size() < 36) {
                items.add(stacks[i]);
                System.out.println(holder.getName() + " gets [" + stacks[i] + "]");
            } else {
                left.put(i, stacks[i]);
            }
        }
        return left;
    }
}
