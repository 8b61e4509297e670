// Stand-in for Bukkit's PluginManager: plugins, listeners and event dispatch.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public interface PluginManager {
	Plugin getPlugin(String name);
	void disablePlugin(Plugin plugin);
	void registerEvents(Listener listener, Plugin plugin);
	void callEvent(Event event);
	Permission getPermission(String name);
}
