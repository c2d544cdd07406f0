// Stand-in for Bukkit's ItemMeta: an item's display name, null when it has none.
package org.bukkit.inventory.meta;

public class ItemMeta {
    public String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
