// Stand-in for the Bukkit server: an open inventory as a player sees it, under its title.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory topInventory;

    public InventoryView(Inventory topInventory) {
        this.topInventory = topInventory;
    }

    public String getTitle() {
        return topInventory.title;
    }
}
