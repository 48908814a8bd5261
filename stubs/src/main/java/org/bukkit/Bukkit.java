// Stand-in for the Bukkit server: the static entry point, handing on to the one running Server.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static String getName() {
        return "Bukkit stand-in";
    }

    public static String getVersion() {
        return "1.0";
    }

    public static boolean getOnlineMode() {
        return false;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static List<World> getWorlds() {
        return server.getWorlds();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    /**
     * The owner is ignored here, unlike Bukkit, where the created inventory reports it as its
     * holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
