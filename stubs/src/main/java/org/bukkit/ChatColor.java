// Stand-in for the Bukkit server: the chat colours the plug-in names.
package org.bukkit;

public enum ChatColor {
    /**
     * Bukkit has more colours and formats.
     */
    DARK_PURPLE('5'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String stripColor(String input) {
        return input.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
