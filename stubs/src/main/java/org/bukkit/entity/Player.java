// Stand-in for Bukkit's Player: an online player; what they are sent or given is printed with their name.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final boolean op;
    private final UUID uuid = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory(this);
    public double health = 20;
    public int exp;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public double getHealth() {
        return health;
    }

    public double getMaxHealth() {
        return 20;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void giveExp(int amount) {
        exp += amount;
        System.out.println(name + " gets " + amount + " exp (now " + exp + ")");
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    /** Ops hold every permission, other players none. */
    public boolean hasPermission(String permission) {
        return op;
    }
}
