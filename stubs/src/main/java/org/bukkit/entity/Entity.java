// Stand-in for Bukkit's Entity: something with a place in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    public Location location = new Location(World.world, 0, 0, 0);

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.world;
    }
}
