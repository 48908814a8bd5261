// Stand-in for the Bukkit server: a player on the console, who can have one inventory open.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private Inventory openInventory;

    public Player(String name, boolean op) {
        super(name, op);
    }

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
