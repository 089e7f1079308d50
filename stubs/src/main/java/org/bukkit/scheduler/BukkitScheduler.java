// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Map<Runnable, Long> waiting = new LinkedHashMap<>();
    private final List<CompletableFuture<Void>> async = new ArrayList<>();
    private long tick;

    public void runTask(JavaPlugin plugin, Runnable task) { runTaskLater(plugin, task, 1); }
    /**
     * Rescheduling a pending Runnable replaces it, and a disabled plugin is accepted; Bukkit
     * queues every call and refuses a disabled plugin.
     */
    public synchronized void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { waiting.put(task, tick + delay); }
    public synchronized void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { async.add(CompletableFuture.runAsync(task)); }

    // Runs ticks on the calling (main) thread until no task is left.
    public void runUntilIdle() {
        while (true) {
            List<Runnable> due = new ArrayList<>();
            synchronized (this) {
                async.removeIf(CompletableFuture::isDone);
                if (waiting.isEmpty() && async.isEmpty()) return;
                tick++;
                waiting.entrySet().removeIf(task -> task.getValue() <= tick && due.add(task.getKey()));
            }
            due.forEach(Runnable::run);
        }
    }
}
