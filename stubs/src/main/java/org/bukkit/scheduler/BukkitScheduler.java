// Stand-in for Bukkit's scheduler: runs timer tasks counted in server ticks, 20 a second, on the server's thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Timer> timers = new ArrayList<>();
	private long tick;

	/**
	 * Runs on tick()'s thread and returns nothing, unlike Bukkit's asynchronous BukkitTask.
	 */
	public void runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
		timers.add(new Timer(task, tick + delay, period));
	}

	public void tick() {
		tick++;
		for (Timer timer : timers) {
			if (timer.next <= tick) {
				timer.next += timer.period;
				timer.task.run();
			}
		}
	}

	private static class Timer {
		final Runnable task;
		final long period;
		long next;

		Timer(Runnable task, long next, long period) {
			this.task = task;
			this.next = next;
			this.period = period;
		}
	}
}
