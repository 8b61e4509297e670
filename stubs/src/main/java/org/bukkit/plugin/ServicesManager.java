// Stand-in for Bukkit's ServicesManager: services (like Vault's economy) offered by plugins.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
	void unregisterAll(Plugin plugin);
}
