// Stand-in for SkillAPI: keeps each player's class data.
package com.sucy.skill;

import java.util.HashMap;
import java.util.Map;

import com.sucy.skill.api.player.PlayerData;

import org.bukkit.entity.Player;

public class SkillAPI {
    private static final Map<Player, PlayerData> data = new HashMap<Player, PlayerData>();

    public static PlayerData getPlayerData(Player player) {
        return data.computeIfAbsent(player, p -> new PlayerData(p.getName()));
    }
}
