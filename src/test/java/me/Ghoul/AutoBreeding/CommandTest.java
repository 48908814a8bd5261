/*
 * Checks the /ab command and its admin panel: replies to console, op and non-op senders, tab
 * completion, the panel's icons and lore, and what clicks do. Op alex and non-op bob join before
 * each test. In CommandSender, permission is just the op flag. Server.click fires an
 * InventoryClickEvent on the open inventory for slots below its size, and on the player's own
 * inventory past it. Tests read the event's cancelled flag, each sender's kept messages and
 * config.yml on disk.
 */
package me.Ghoul.AutoBreeding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {
    Player admin;
    Player guest;

    @BeforeEach
    void join() throws Exception {
        enable();
        server.execute("join alex op");
        server.execute("join bob");
        admin = server.getPlayer("alex");
        guest = server.getPlayer("bob");
    }

    @Test
    void commandAnswersEachSender() throws Exception {
        server.execute("console /ab");
        server.execute("alex /ab");
        server.execute("alex /ab what");
        // Bob lacks permission, so he gets only the usage line. Server.dispatchCommand sends it
        // when onCommand returns false.
        server.execute("bob /ab rl");

        assertTrue(server.getConsoleSender().getMessages().contains("Only Players Can Send This Command!"));
        // "/ab" alone gives alex the help line, and the unknown argument "what" gives the usage.
        // Colour codes are already stripped by sendMessage.
        assertEquals(List.of("[AB] Use /Help For More Info!", "/ab [rl|gui]"), admin.getMessages());
        assertEquals(List.of("/ab [rl|gui]"), guest.getMessages());
        // Splitting "ab " with limit -1 keeps a trailing empty word, so completion runs on an
        // empty first argument.
        assertEquals(List.of("rl", "gui"), server.tabComplete(admin, "ab "));
    }

    @Test
    void guiShowsEachAnimalsState() throws Exception {
        editConfig("Breedable.Fox.Enabled", false);
        server.execute("alex /ab rl");
        server.execute("bob /ab gui");

        Inventory panel = guest.getOpenInventory();
        assertTrue(panel.toString().startsWith("Admin Panel (27 slots)"));
        // Icons follow the config's animal order Pig to Fox, one per slot from 0.
        List<Material> icons = List.of(Material.PORKCHOP, Material.BEEF, Material.WHITE_WOOL, Material.FEATHER,
                Material.RED_MUSHROOM, Material.HONEYCOMB, Material.SWEET_BERRIES);
        for (int slot = 0; slot < icons.size(); slot++) {
            assertEquals(icons.get(slot), panel.getItem(slot).getType());
            // Slot 6 is Fox, disabled above. The third lore line keeps its colour codes, since
            // only sendMessage strips them.
            assertEquals(slot == 6 ? "§bCurrently: §cDisabled" : "§bCurrently: §aEnabled",
                    panel.getItem(slot).getItemMeta().getLore().get(2));
        }
        // Slot 18 is the exit button and slot 26 the reload button, as the later tests click them.
        assertEquals(Material.BARRIER, panel.getItem(18).getType());
        assertEquals(Material.PAPER, panel.getItem(26).getType());
    }

    @Test
    void adminClickTogglesSavesAndReopens() throws Exception {
        server.execute("alex /ab gui");
        Inventory first = admin.getOpenInventory();
        server.execute("bob /ab gui");

        // Slot 1 is Cow. The click is cancelled so the icon cannot be taken, the toggle is saved
        // to disk, and a new panel replaces the old one.
        assertTrue(server.click(admin, 1).isCancelled());
        assertFalse(configOnDisk().getBoolean("Breedable.Cow.Enabled"));
        assertNotSame(first, admin.getOpenInventory());
        assertEquals("§bCurrently: §cDisabled", admin.getOpenInventory().getItem(1).getItemMeta().getLore().get(2));

        // A second click restores true, and each toggle sends one message in order.
        server.click(admin, 1);
        assertTrue(configOnDisk().getBoolean("Breedable.Cow.Enabled"));
        assertEquals(List.of("[AB] Cow Auto Breeding: Disabled", "[AB] Cow Auto Breeding: Enabled"), admin.getMessages());
    }

    @Test
    void reloadAndExitButtons() throws Exception {
        server.execute("alex /ab gui");
        // The value changes only on disk until the paper at slot 26 reloads it.
        editConfig("Auto-Breeding.MobCount", 3);
        server.click(admin, 26);
        assertEquals(3, plugin.getConfig().getInt("Auto-Breeding.MobCount"));
        assertEquals(List.of("[AB] Config Reload [SUCESS]"), admin.getMessages());

        server.click(admin, 18);
        assertNull(admin.getOpenInventory());
    }

    @Test
    void clicksWithoutPermissionOnEmptySlotsAndElsewhereChangeNothing() throws Exception {
        server.execute("bob /ab gui");
        Inventory panel = guest.getOpenInventory();
        // A non-op click is still cancelled, but the config, the open panel and bob's messages
        // stay unchanged.
        assertTrue(server.click(guest, 0).isCancelled());
        server.click(guest, 18);
        assertSame(panel, guest.getOpenInventory());
        assertTrue(configOnDisk().getBoolean("Breedable.Pig.Enabled"));
        assertTrue(guest.getMessages().isEmpty());

        // Slot 10 holds no icon, yet the click is still cancelled.
        assertTrue(server.click(guest, 10).isCancelled());

        ItemStack renamedPorkchop = new ItemStack(Material.PORKCHOP);
        ItemMeta meta = renamedPorkchop.getItemMeta();
        meta.setDisplayName("Bacon");
        renamedPorkchop.setItemMeta(meta);
        admin.getInventory().setItem(0, renamedPorkchop);
        server.execute("alex /ab gui");
        // Raw slot 27 is past the 27-slot panel, so Server.click maps it to slot 0 of alex's own
        // inventory, the renamed porkchop. It is cancelled, and Pig is not toggled.
        assertTrue(server.click(admin, 27).isCancelled());
        assertTrue(configOnDisk().getBoolean("Breedable.Pig.Enabled"));

        // A plain chest holding a copy of the pig icon must not act as the panel, so the icon
        // alone does not identify the panel.
        Inventory chest = Bukkit.createInventory(null, 27, "Chest");
        chest.setItem(0, panel.getItem(0));
        admin.openInventory(chest);
        assertFalse(server.click(admin, 0).isCancelled());
        assertTrue(configOnDisk().getBoolean("Breedable.Pig.Enabled"));
    }
}
