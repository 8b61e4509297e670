// Stand-in for Bukkit's scheduler: tasks run on the server thread when their tick comes (a delay of 0 means the
// next tick), a timer again every period ticks.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Scheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private int nextId = 1;
	private long currentTick;

	private class Task implements BukkitTask {
		final int id = nextId++;
		final Plugin owner;
		final Runnable run;
		final long period;
		long next;

		Task(Plugin owner, Runnable run, long delay, long period) {
			// Bukkit throws IllegalPluginAccessException here, not IllegalStateException.
			if (!owner.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
			this.owner = owner;
			this.run = run;
			this.period = period;
			this.next = currentTick + Math.max(1, delay);
			tasks.add(this);
		}

		public void cancel() { tasks.remove(this); }
	}

	// One tick: every task due runs once, in the order they were scheduled.
	void tick() {
		currentTick++;
		for (Task t : new ArrayList<>(tasks)) {
			if (t.next > currentTick || !tasks.contains(t)) continue;
			if (t.period > 0) t.next += t.period;
			else t.cancel();
			try {
				t.run.run();
			} catch (Throwable e) {
				t.owner.getLogger().severe("Task #" + t.id + " for " + t.owner.getName() + " generated an exception: " + e);
				e.printStackTrace();
			}
		}
	}

	public BukkitTask runTask(Plugin p, Runnable r) { return new Task(p, r, 0, -1); }
	public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) { return new Task(p, r, delay, Math.max(1, period)); }

	void cancelTasks(Plugin p) {
		tasks.removeIf(t -> t.owner == p);
	}
}
