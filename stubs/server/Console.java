// Stand-in for the Minecraft server's console, not the real server: it loads the plug-in from
// plugin.yml and turns each line of standard input into what a player or the console does.
package server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
    public static final Map<String, Object> PLUGIN_YML = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));

    /** The command of plugin.yml whose name or one of whose aliases is label, case ignored; null if none. */
    @SuppressWarnings("unchecked")
    public static Command command(String label) {
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) PLUGIN_YML.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
            Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
            List<?> names = aliases instanceof List ? (List<?>) aliases : Arrays.asList(aliases);
            if (command.getKey().equalsIgnoreCase(label) || names.stream().anyMatch(name -> label.equalsIgnoreCase(String.valueOf(name)))) {
                return new Command(command.getKey());
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) PLUGIN_YML.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        World world = new World();
        Map<String, Player> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            Player player = players.get(words[0]);
            // A real console takes only commands; here a line can also make a player join,
            // right-click a block, click a slot or show the open inventory.
            if (words[0].equals("join")) {
                Location at = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                players.put(words[1], new Player(words[1], at, Arrays.copyOfRange(words, 5, words.length)));
            } else if (words[1].startsWith("/")) {
                String label = words[1].substring(1);
                Command command = command(label);
                if (command == null) {
                    System.out.println("Unknown command");
                } else {
                    String[] commandArgs = Arrays.copyOfRange(words, 2, words.length);
                    plugin.onCommand(words[0].equals("console") ? Bukkit.getConsoleSender() : player, command, label, commandArgs);
                }
            } else if (words[1].equals("rightclick")) {
                player.setSneaking(words[words.length - 1].equals("sneaking"));
                Block block = new Block(Material.valueOf(words[2]));
                Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
            } else if (words[1].equals("click")) {
                InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]));
                Bukkit.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    System.out.println("cancelled");
                }
            } else if (words[1].equals("show")) {
                Inventory inventory = player.getOpenInventory();
                System.out.println(inventory.getName());
                for (int slot = 0; slot < inventory.getSize(); slot++) {
                    ItemStack item = inventory.getItem(slot);
                    if (item != null) {
                        System.out.println(slot + " " + item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName());
                    }
                }
            }
            // Bukkit ticks twenty times a second on its own; here one tick follows each handled
            // input line, so tasks queued by runTask run before the next line is read.
            Bukkit.getScheduler().tick();
        }
        plugin.onDisable();
    }
}
