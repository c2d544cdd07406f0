/*
 * Pushes team HUD rows to players every second. For each online player found in PlayerTeamMap, the
 * team's member list is taken from TeamMap and walked in order. PlayerHudUtils builds one row of
 * HUD elements per member, and VexView sends those rows to the viewing player.
 */
package com.velrevio.UnrealTeam.HudTask;

import com.velrevio.UnrealTeam.UnrealTeam;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import lk.vexview.api.VexViewAPI;
import lk.vexview.hud.VexShow;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerHudUpdate {
    /**
     * Starts immediately and repeats every second, on the main thread. Each online player in a
     * team is sent HUD rows for every member of that team.
     */
    public static void updatePlayerHud(){
        new BukkitRunnable() {
            public void run() {
                // Skips the whole pass when nobody is online.
                if (Bukkit.getOnlinePlayers() == null || Bukkit.getOnlinePlayers().size() == 0) {
                    return;
                }
                for (Player player : Bukkit.getOnlinePlayers()) {
                    ConcurrentHashMap<String, String> PlayerTeamMap = UnrealTeam.PlayerTeamMap;
                    if (PlayerTeamMap.containsKey(player.getName())) {
                        ConcurrentHashMap<String, List<String>> TeamMap = UnrealTeam.TeamMap;
                        List<String> players= TeamMap.get(PlayerTeamMap.get(player.getName()));
                        // The member's list index is the row number, so the first member draws at
                        // the configured base position and each later member one row lower.
                        for(int i=0;i<players.size();i++){
                            for(VexShow vexShow : PlayerHudUtils.getPlayerHud(i,Bukkit.getPlayer(players.get(i)))){
                                VexViewAPI.sendHUD(player,vexShow);
                            }
                        }
                    }
                }
            }
        }.runTaskTimer(UnrealTeam.getInst(), 0L, 20L);
    }
}
