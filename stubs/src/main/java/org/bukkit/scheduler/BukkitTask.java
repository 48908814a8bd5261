// Stand-in for the Bukkit server: a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
}
