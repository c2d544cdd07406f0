// Stand-in for Bukkit's Location: a point in one of the stand-in server's worlds.
package org.bukkit;

public class Location {
    public final World world;
    public final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distance(Location other) {
        if (world != other.world) {
            throw new IllegalArgumentException("other world");
        }
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }
}
