// Stand-in for Bukkit's World: the stand-in server's two worlds.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public enum World {
    world, world_nether;

    public void dropItem(Location location, ItemStack item) {
        System.out.println("dropped " + item + " in " + this);
    }
}
