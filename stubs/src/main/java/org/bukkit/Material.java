// Stand-in for Bukkit's Material: a few item kinds for the stand-in server.
package org.bukkit;

public enum Material {
    DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, STONE
}
