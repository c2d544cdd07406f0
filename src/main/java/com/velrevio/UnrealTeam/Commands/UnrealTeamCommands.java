/*
 * Handles the /uteam command. With no arguments it lists the subcommands, and shows reload only to
 * senders holding UnrealTeam.admin. "open" sends a player to the team GUI when PlayerTeamMap maps
 * their name to a team, and to the main GUI otherwise. "reload" rereads the config and refreshes
 * the cached chat prefix.
 */
package com.velrevio.UnrealTeam.Commands;

import com.velrevio.UnrealTeam.Loading;
import com.velrevio.UnrealTeam.UnrealTeam;
import com.velrevio.UnrealTeam.Utils.UnrealTeamUtils;
import com.velrevio.UnrealTeam.Utils.VexUtils.GetVexGuiAPI;

import java.util.concurrent.ConcurrentHashMap;

import lk.vexview.api.VexViewAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnrealTeamCommands implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0) {
            if (sender.hasPermission("UnrealTeam.admin")) {
                sender.sendMessage(UnrealTeam.Prefix + " §b/uteam open §e打开组队界面");
                sender.sendMessage(UnrealTeam.Prefix + " §b/uteam reload §e重载配置文件");
            } else {
                sender.sendMessage(UnrealTeam.Prefix + " §b/uteam open §e打开组队界面");
            }
            return true;
        } else if (args.length == 1) {
            if (args[0].equalsIgnoreCase("open")) {
                if (sender instanceof Player) {
                    Player player = (Player) sender;
                    ConcurrentHashMap<String, String> PlayerTeamMap = UnrealTeam.PlayerTeamMap;
                    if (PlayerTeamMap.containsKey(player.getName()) && PlayerTeamMap.get(player.getName()) != null) {
                        // The team name stored under the player's name is passed on to build that
                        // team's GUI.
                        VexViewAPI.openGui(player,GetVexGuiAPI.getTeamGui(PlayerTeamMap.get(player.getName())));
                        return true;
                    }else {
                        VexViewAPI.openGui(player,GetVexGuiAPI.getMainGui());
                        return true;
                    }

                }else {
                    // Only players can be shown a VexView GUI, so the console and other non-player
                    // senders get a notice instead.
                    sender.sendMessage(UnrealTeam.Prefix+" §a后台不能执行此指令！");
                    return true;
                }
            }

            // Reached only for arguments other than open, since every open path returns above.
            if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("UnrealTeam.admin")) {
                    Loading.loadConfig();
                    // Prefix is a static copy taken from the config, so it must be read again
                    // after the reload or messages keep the old prefix.
                    UnrealTeam.Prefix = UnrealTeamUtils.getStr("Prefix");
                    sender.sendMessage(UnrealTeam.Prefix + " §c重载成功！");
                }
            }
        }
        // Unknown subcommands, extra arguments and reload without permission all end here;
        // returning true stops Bukkit from printing the command's usage message.
        return true;
    }
}
