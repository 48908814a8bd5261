// Stand-in for the Bukkit server: the item flags the plug-in names.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
