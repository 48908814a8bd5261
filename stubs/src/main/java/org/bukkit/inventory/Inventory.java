// Stand-in for the Bukkit server: a chest inventory with a title.
package org.bukkit.inventory;

import org.bukkit.ChatColor;

public class Inventory {
    final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** The title and each filled slot, one a line, without colour codes. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(ChatColor.stripColor(title) + " (" + items.length + " slots)");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n  ").append(slot).append(' ').append(items[slot]);
            }
        }
        return text.toString();
    }
}
