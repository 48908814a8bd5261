// Stand-in for the Bukkit server: an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private List<String> lore = new ArrayList<>();
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    /**
     * Gives the live list, empty without lore, where Bukkit gives a copy, or null without lore.
     */
    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    /**
     * The level is never checked, so ignoreLevelRestriction has no effect.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return enchants.put(enchantment, level) == null;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    /** Name and lore, as a player sees them; hidden enchantments are left out. */
    @Override
    public String toString() {
        String text = ChatColor.stripColor(String.valueOf(displayName))
                + " " + lore.stream().map(ChatColor::stripColor).collect(Collectors.toList());
        return flags.contains(ItemFlag.HIDE_ENCHANTS) ? text : text + " " + enchants;
    }
}
