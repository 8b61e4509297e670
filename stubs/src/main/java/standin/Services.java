// Stand-in for Bukkit's services manager: providers registered by plugins, the highest priority one wins.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;

public class Services implements ServicesManager {
	private final Map<Class<?>, List<RegisteredServiceProvider<?>>> providers = new HashMap<>();

	/**
	 * Unlike Bukkit, no ServiceRegisterEvent is fired here, nor a ServiceUnregisterEvent in
	 * unregisterAll.
	 */
	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		List<RegisteredServiceProvider<?>> l = providers.computeIfAbsent(service, k -> new ArrayList<>());
		l.add(new RegisteredServiceProvider<>(provider, priority, plugin));
		l.sort((a, b) -> b.getPriority().compareTo(a.getPriority()));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		List<RegisteredServiceProvider<?>> l = providers.get(service);
		return l == null || l.isEmpty() ? null : (RegisteredServiceProvider<T>) l.get(0);
	}

	public void unregisterAll(Plugin plugin) {
		for (List<RegisteredServiceProvider<?>> l : providers.values()) l.removeIf(r -> r.getPlugin() == plugin);
	}
}
