// Stand-in for the Bukkit server: a player on the console, with 36 slots of their own, who can have
// one inventory open above them.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory openInventory;

    public Player(String name, boolean op) {
        super(name, op);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Null when closed; Bukkit returns an InventoryView.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Replaces the open inventory and prints it. */
    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
        System.out.println("[" + getName() + "] opened " + inventory);
    }

    public void closeInventory() {
        this.openInventory = null;
        System.out.println("[" + getName() + "] closed the inventory");
    }
}
