/*
 * Counts down apply cooldowns once per second, off the main thread.
 */
package com.velrevio.UnrealTeam.CooldownTask;

import com.velrevio.UnrealTeam.UnrealTeam;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.scheduler.BukkitRunnable;

public class ApplyCooldown {
    public static void reduceCooldown(){
        new BukkitRunnable() {
            @Override
            public void run() {
                ConcurrentHashMap<String,Integer> map = UnrealTeam.ApplyCooldownMap;
                for(String key : map.keySet()){
                    // An entry goes when it would reach zero, so a stored 3 becomes 2, then 1, and
                    // is removed on the third run.
                    if(map.get(key)-1 <= 0){
                        map.remove(key);
                    }else {
                        map.put(key,map.get(key)-1);
                    }
                }
            }
        }.runTaskTimerAsynchronously(UnrealTeam.getInst(), 20L, 20L);
    }
}
