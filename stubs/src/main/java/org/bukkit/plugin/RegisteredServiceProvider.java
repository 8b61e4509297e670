// Stand-in for Bukkit's RegisteredServiceProvider: one registered provider of a service.
package org.bukkit.plugin;

/**
 * Unlike Bukkit's, this stub does not implement Comparable, so providers cannot be sorted by
 * priority.
 */
public class RegisteredServiceProvider<T> {
	private final T provider;
	private final Plugin plugin;
	private final ServicePriority priority;

	public RegisteredServiceProvider(T provider, ServicePriority priority, Plugin plugin) {
		this.provider = provider;
		this.priority = priority;
		this.plugin = plugin;
	}

	public T getProvider() { return provider; }
	public Plugin getPlugin() { return plugin; }
	public ServicePriority getPriority() { return priority; }
}
