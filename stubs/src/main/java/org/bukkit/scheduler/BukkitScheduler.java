// Stand-in for Bukkit's BukkitScheduler: tasks run on server ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	BukkitTask runTask(Plugin plugin, Runnable task);
	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
