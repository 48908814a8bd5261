// Stand-in for the Bukkit server: a player's click on a slot of the inventory they have open, or of
// their own inventory below it.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory inventory;
    private final Inventory clickedInventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, Inventory clickedInventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getView() {
        return new InventoryView(inventory);
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    /** The slot within the clicked inventory. */
    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        // Throws when clickedInventory is null; Bukkit gives null for clicks outside the window.
        return clickedInventory.getItem(slot);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
