// Stand-in for the Bukkit server: its scheduler, whose tasks run when the server ticks.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;

public class TickScheduler implements BukkitScheduler {
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;

    private static final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        private Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    private BukkitTask schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(0, delay), period);
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(task, 0, 0);
    }

    /** Runs after delay ticks, then every period ticks. */
    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A period below 1 becomes 1, so the task repeats, where Bukkit runs it only once for a
        // negative period.
        return schedule(task, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        new Thread(task, "Server async task").start();
        return new Task(task, currentTick, 0);
    }

    /** One server tick: runs the tasks that are due. */
    public void tick() {
        for (Task task : tasks) {
            if (task.nextRun <= currentTick) {
                if (task.period > 0) {
                    task.nextRun += task.period;
                } else {
                    tasks.remove(task);
                }
                task.runnable.run();
            }
        }
        currentTick++;
    }
}
