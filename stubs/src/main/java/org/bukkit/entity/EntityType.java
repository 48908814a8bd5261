// Stand-in for the Bukkit server: the entity types the plug-in names.
package org.bukkit.entity;

public enum EntityType {
    PIG, COW, SHEEP, CHICKEN, MUSHROOM_COW, BEE, FOX
}
