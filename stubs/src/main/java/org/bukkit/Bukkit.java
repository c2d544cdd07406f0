// Stand-in for Bukkit's static entry point: hands on to the one running stand-in Server.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
    public static Server server;

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static Player getPlayer(String name) {
        return server.players.get(name);
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name);
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    /** Prints the line with its sender, then runs it when a plug-in registered that command. */
    public static boolean dispatchCommand(CommandSender sender, String line) {
        System.out.println(sender.getName() + " issued /" + line);
        String[] words = line.split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            return false;
        }
        return command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
