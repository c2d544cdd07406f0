// Stand-in for Bukkit's BukkitRunnable: a task the stand-in server runs as its ticks pass.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public long next, period;

    public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        runTaskTimer(plugin, delay, period);
    }

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.next = Bukkit.server.tick + delay;
        this.period = period;
        Bukkit.server.tasks.add(this);
    }
}
