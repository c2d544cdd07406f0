// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * getItemMeta here returns the stack's own meta; Bukkit returns a copy.
 */
public class ItemStack {
    private final Material type;
    private final int amount;
    private final ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        meta.displayName = stack.meta.displayName;
    }

    public ItemStack clone() {
        return new ItemStack(this);
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public String toString() {
        return amount + " " + type + (meta.displayName == null ? "" : " \"" + meta.displayName + "\"");
    }
}
