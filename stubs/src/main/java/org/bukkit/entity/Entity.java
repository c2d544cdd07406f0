// Stand-in for Bukkit's Entity: something with a place in the world.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    public Location location = new Location(0, 0, 0);

    public Location getLocation() {
        return location;
    }
}
