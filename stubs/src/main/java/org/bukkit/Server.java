// Stand-in for the Bukkit server: loads one plug-in jar as a server does (plugin.yml, its main
// class, onEnable), keeps one world and the players who join, routes commands and inventory
// clicks to the plug-in, and ticks on request. Its main method is a console; see the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.TickScheduler;

public class Server {
    private final File pluginsFolder;
    private final CommandSender console = new CommandSender("console", true);
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final TickScheduler scheduler = new TickScheduler();
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public List<World> getWorlds() {
        return List.of(world);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public TickScheduler getScheduler() {
        return scheduler;
    }

    /** Loads the plug-in from a jar (or a classes folder) by its plugin.yml, and enables it. */
    public JavaPlugin loadPlugin(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        String main = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream()).getMain();
        plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
        plugin.setEnabled(true);
        return plugin;
    }

    /** Runs a command line, without its slash; when the plug-in returns false the usage is sent. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        // Only command names match here; Bukkit also accepts the aliases in plugin.yml.
        Map<String, Object> command = plugin.getDescription().getCommands().get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
        }
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        return plugin.onTabComplete(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Clicks a slot of the inventory the player has open, numbered on into the player's own slots
     * below it; returns the event after the listeners.
     */
    public InventoryClickEvent click(Player player, int rawSlot) throws ReflectiveOperationException {
        Inventory top = player.getOpenInventory();
        // Raw slots past the top map straight to the player's slots from 0 here; in Bukkit the
        // first 27 of them are main-inventory slots 9 to 35, and the hotbar 0 to 8 comes last.
        InventoryClickEvent event = rawSlot < top.getSize()
                ? new InventoryClickEvent(player, top, top, rawSlot)
                : new InventoryClickEvent(player, top, player.getInventory(), rawSlot - top.getSize());
        pluginManager.callEvent(event);
        return event;
    }

    /** One server tick: love mode counts down, then the scheduler runs its due tasks. */
    public void tick() {
        for (Animals animal : world.getEntitiesByClass(Animals.class)) {
            animal.setLoveModeTicks(Math.max(0, animal.getLoveModeTicks() - 1));
        }
        scheduler.tick();
    }

    /** One console line; the README lists them. */
    public void execute(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join":
                players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op")));
                break;
            case "tab":
                System.out.println(tabComplete(sender(words[1]), line.substring(line.indexOf('/') + 1)));
                break;
            case "click":
                System.out.println("cancelled: " + click(players.get(words[1]), Integer.parseInt(words[2])).isCancelled());
                break;
            case "spawn":
                Animals animal = (Animals) world.spawnEntity(new Location(world, Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4])), EntityType.valueOf(words[1]));
                if (words.length > 5 && words[5].equals("baby")) {
                    animal.setBaby();
                }
                break;
            case "block":
                Block block = world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                block.setType(Material.valueOf(words[1]));
                if (words.length > 5) {
                    Ageable data = (Ageable) block.getBlockData();
                    data.setAge(Integer.parseInt(words[5]));
                    block.setBlockData(data);
                }
                break;
            case "tick":
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tick();
                }
                break;
            case "world":
                world.getEntitiesByClass(Animals.class).forEach(System.out::println);
                world.getBlocks().stream().filter(b -> b.getType() != Material.AIR).forEach(System.out::println);
                break;
            default:
                dispatchCommand(sender(words[0]), line.substring(line.indexOf('/') + 1));
        }
    }

    private CommandSender sender(String name) {
        return name.equals("console") ? console : players.get(name);
    }

    /** java -jar stand-in.jar plug-in.jar: enables the plug-in, then reads console lines until stop. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.loadPlugin(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.isBlank()) {
                    server.execute(line);
                }
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
        server.plugin.setEnabled(false);
        System.exit(0);
    }
}
