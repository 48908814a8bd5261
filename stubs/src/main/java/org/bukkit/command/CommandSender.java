// Stand-in for the Bukkit server: the console or a player; messages are printed without colour
// codes and kept so that a test can read them.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;

public class CommandSender {
    private final String name;
    private final boolean op;
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        String plain = ChatColor.stripColor(message);
        messages.add(plain);
        System.out.println("[" + name + "] " + plain);
    }

    public List<String> getMessages() {
        return messages;
    }

    /** An op has every permission, anyone else none. */
    public boolean hasPermission(String permission) {
        return op;
    }
}
