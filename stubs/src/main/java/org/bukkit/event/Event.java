// Stand-in for Bukkit's Event: base of everything the plugin manager dispatches.
package org.bukkit.event;

public abstract class Event {
	public String getEventName() {
		return getClass().getSimpleName();
	}
}
