// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names and plays the console lines of the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lk.vexview.api.VexViewAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that the running server implements. This class instead loads the
 * plug-in itself and turns console lines into joins, commands, clicks and events.
 */
public class Server {
    public final Map<String, Player> players = new LinkedHashMap<String, Player>();
    public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    public final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
    public long tick;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** Loads and enables the plug-in that plugin.yml names. */
    public Server() throws ReflectiveOperationException {
        // Each new Server replaces the one that Bukkit forwards to, which the tests rely on. Real
        // Bukkit refuses to set its server a second time.
        Bukkit.server = this;
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Plugin plugin = (Plugin) Class.forName((String) description.get("main")).newInstance();
        plugin.dataFolder = new File("target/server/plugins", (String) description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        Player player = players.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
        case "join":
            player = new Player(words[1], words.length > 2 && words[2].equals("op"));
            players.put(words[1], player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
            break;
        case "quit":
            pluginManager.callEvent(new PlayerQuitEvent(player));
            players.remove(words[1]);
            break;
        case "cmd":
            Bukkit.dispatchCommand(player, line.trim().split(" +", 3)[2]);
            break;
        case "console":
            Bukkit.dispatchCommand(console, line.trim().split(" +", 2)[1]);
            break;
        case "click":
            VexViewAPI.click(player, words[2]);
            break;
        case "move":
            player.location = new Location(World.valueOf(words.length > 5 ? words[5] : "world"), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            break;
        case "health":
            player.health = Double.parseDouble(words[2]);
            break;
        case "hit":
            EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player, players.get(words[2]));
            pluginManager.callEvent(hit);
            System.out.println("hit " + words[1] + " -> " + words[2] + (hit.isCancelled() ? " cancelled" : " lands"));
            break;
        case "pickup":
            Item item = new Item(new ItemStack(Material.valueOf(words[2]), 1));
            if (words.length > 3) {
                item.getItemStack().getItemMeta().displayName = line.trim().split(" +", 4)[3];
            }
            item.location = player.location;
            PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(player, item);
            pluginManager.callEvent(pickup);
            if (!pickup.isCancelled()) {
                player.getInventory().addItem(item.getItemStack());
            }
            break;
        case "exp":
            PlayerExpChangeEvent exp = new PlayerExpChangeEvent(player, Integer.parseInt(words[2]));
            pluginManager.callEvent(exp);
            player.giveExp(exp.getAmount());
            break;
        case "tick":
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                tick++;
                // Unlike Bukkit's scheduler, tasks run only when a tick line advances time, in
                // list order. A copy is iterated so that a task may remove itself without breaking
                // the loop.
                for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
                    if (task.next <= tick) {
                        task.next += task.period;
                        task.run();
                    }
                }
            }
            break;
        default:
            System.out.println("unknown line: " + line);
        }
    }

    /** Reads console lines from standard input until it ends. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            if (!line.trim().isEmpty()) {
                try {
                    server.run(line);
                } catch (RuntimeException e) {
                    e.printStackTrace(System.out);
                }
            }
        }
    }
}
