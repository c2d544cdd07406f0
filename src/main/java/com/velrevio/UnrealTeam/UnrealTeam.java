/*
 * Plugin entry point that owns the static instance and the shared state maps that commands,
 * listeners and scheduled tasks read and write, mostly keyed by player or team name. onEnable runs
 * in a set order: it stores the instance, then loads the config and the prefix, then the VexGui
 * file. It then registers the command and listeners and starts the cooldown countdown. It starts
 * the HUD task only when Hub.Enable is set, and last it records the names and UUIDs of players
 * already online.
 */
package com.velrevio.UnrealTeam;

import com.velrevio.UnrealTeam.Commands.UnrealTeamCommands;
import com.velrevio.UnrealTeam.CooldownTask.ApplyCooldown;
import com.velrevio.UnrealTeam.HudTask.PlayerHudUpdate;
import com.velrevio.UnrealTeam.Listeners.PlayerEvent;
import com.velrevio.UnrealTeam.Utils.VexUtils.VexGuiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class UnrealTeam extends JavaPlugin implements Listener {
    /**
     * Stays null until onEnable runs, so getInst() must not be used before the plugin is enabled.
     */
    private static Plugin plugin = null;
    public static Plugin getInst() {
        return plugin;
    }
    /**
     * Cached from the config here and replaced again by the reload subcommand.
     */
    public static String Prefix;
    public void onEnable() {
        int pluginId = 8910;
        getServer().getConsoleSender().sendMessage("§7[§dUnrealTeam§7] §bUnrealTeam插件已加载！");
        getServer().getConsoleSender().sendMessage("§7[§dUnrealTeam§7] §b作者某某，QQ000000000，禁止二改！");
        // Must be set before loadConfig, which reaches the plugin through getInst().
        plugin = this;
        Loading.loadConfig();
        Prefix = getConfig().getString("Prefix");

        //新建VexGui文件
        VexGuiUtils.loadVexGuiFile();
        getServer().getPluginManager().registerEvents(this, getInst());
        //注册指令
        Bukkit.getPluginCommand("uteam").setExecutor(new UnrealTeamCommands());
        //注册监听器
        Bukkit.getPluginManager().registerEvents(new PlayerEvent(),this);
        //启动团队申请列表的冷却时间运行程序
        ApplyCooldown.reduceCooldown();
        //启动HUb
        if(VexGuiUtils.getBol("Hub.Enable")){
            PlayerHudUpdate.updatePlayerHud();
        }
        //更新在线用户Uid与用户名对照表
        for (Player player : Bukkit.getOnlinePlayers()){
            // Seeds the name-to-UUID map with players who were online before the plugin was
            // enabled, such as after a server reload.
            PlayerUidMap.put(player.getName(),player.getUniqueId());
        }

    }

    //在线用户Uid与用户名对照表
    public static ConcurrentHashMap<String, UUID> PlayerUidMap = new ConcurrentHashMap<String, UUID>();

    //判定玩家是否有队伍表，判定方法为 表.containskey  ，获取方法为  表.get(string);
    public static ConcurrentHashMap<String,String> PlayerTeamMap = new ConcurrentHashMap<String, String>();

    //申请队伍在线名单的表，   表.containskey  ，获取方法为  表.get(string); 里边的值为队伍名字
    public static ConcurrentHashMap<String,String> PlayerApplyMap = new ConcurrentHashMap<String,String>();

    //队伍里边的成员名单
    public static ConcurrentHashMap<String,List<String>> TeamMap = new ConcurrentHashMap<String,List<String>>();

    //队伍收到的申请列表名单，  使用方法  ApplyListMap.get(队伍名字);
    public static ConcurrentHashMap<String,List<String>> ApplyListMap = new ConcurrentHashMap<String,List<String>>();

    //队伍是否开启分担
    public static ConcurrentHashMap<String,Boolean> TeamShareMap = new ConcurrentHashMap<String,Boolean>();

    //队伍内成员间的伤害是否开启
    public static ConcurrentHashMap<String,Boolean> TeamDamageMap = new ConcurrentHashMap<String,Boolean>();

    //加入团队申请列表的冷却时间表  使用方法  containsKey(String name)是否在冷却时间内  get(String name)获取冷却时间
    public static ConcurrentHashMap<String,Integer> ApplyCooldownMap = new ConcurrentHashMap<String,Integer>();

    //邀请是否在冷却中
    public static ConcurrentHashMap<String,HashMap<String,Integer>> TeamInviteCooldownMap = new ConcurrentHashMap<String,HashMap<String,Integer>>();
}
