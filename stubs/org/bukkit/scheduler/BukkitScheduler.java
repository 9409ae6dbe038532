// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Only tick() runs tasks; Bukkit ticks by itself.
 */
public class BukkitScheduler {
    private final List<Runnable> tasks = new ArrayList<>();

    /** Queues task for the next tick. */
    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    /** The server's next tick: runs the tasks queued before it. */
    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }
}
