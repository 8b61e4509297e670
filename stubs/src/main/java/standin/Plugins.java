// Stand-in for Bukkit's plugin manager and plugin loader: loads plugins from plugin.yml (jar, classes folder or a
// stand-in descriptor), registers their commands and permissions, enables them in dependency order, and passes
// events to @EventHandler methods by priority.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class Plugins implements PluginManager {
	// Event classes with a handler list of their own: handlers of a superclass do not get them (as in Bukkit).
	private static final Set<Class<?>> OWN_HANDLER_LIST = Collections.singleton(PlayerArmorStandManipulateEvent.class);

	private final StandInServer server;
	private final Map<String, PluginSetup> plugins = new LinkedHashMap<>();
	private final Map<String, Permission> permissions = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final Class<?> type;
		final EventHandler info;

		Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.type = method.getParameterTypes()[0];
			this.info = info;
		}
	}

	Plugins(StandInServer server) {
		this.server = server;
	}

	// Loads a plugin jar, or a folder (such as target/classes) holding plugin.yml.
	Plugin load(File file) throws IOException, InvalidDescriptionException, ReflectiveOperationException {
		// Each plugin gets its own loader whose parent is the server's, so one plugin's classes
		// cannot be found through another's loader; Bukkit's plugin class loaders look up classes
		// in each other.
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		if (file.isDirectory()) {
			try (InputStream in = new java.io.FileInputStream(new File(file, "plugin.yml"))) {
				return load(new PluginDescriptionFile(in), loader);
			}
		}
		try (JarFile jar = new JarFile(file)) {
			ZipEntry e = jar.getEntry("plugin.yml");
			if (e == null) throw new InvalidDescriptionException(file + " has no plugin.yml");
			try (InputStream in = jar.getInputStream(e)) {
				return load(new PluginDescriptionFile(in), loader);
			}
		}
	}

	// Loads a stand-in plugin: descriptor standin/plugins/<name>.yml, classes from the server's own class path.
	Plugin load(String standInName) throws IOException, InvalidDescriptionException, ReflectiveOperationException {
		ClassLoader loader = getClass().getClassLoader();
		try (InputStream in = loader.getResourceAsStream("standin/plugins/" + standInName + ".yml")) {
			if (in == null) throw new InvalidDescriptionException("No stand-in plugin named " + standInName);
			return load(new PluginDescriptionFile(in), loader);
		}
	}

	private Plugin load(PluginDescriptionFile d, ClassLoader loader) throws ReflectiveOperationException, InvalidDescriptionException {
		if (plugins.containsKey(d.getName())) throw new InvalidDescriptionException("Plugin " + d.getName() + " is already loaded");
		PluginSetup s = new PluginSetup(server, d, new File(server.getPluginsFolder(), d.getName()), loader);
		Plugin p = s.instantiate(Class.forName(d.getMain(), true, loader));
		plugins.put(d.getName(), s);
		// Commands are registered here at load and never removed, whereas Bukkit registers a
		// plugin's commands when it enables it.
		for (Map.Entry<String, Map<String, Object>> c : d.getCommands().entrySet()) server.addCommand(command(p, c.getKey(), c.getValue()));
		for (Map.Entry<String, Map<String, Object>> e : d.getPermissions().entrySet()) addPermission(e.getKey(), e.getValue());
		server.getConsoleSender().sendMessage("[" + d.getName() + "] Loading " + d.getFullName());
		p.onLoad();
		return p;
	}

	private static List<String> strings(Object o) {
		List<String> l = new ArrayList<>();
		if (o instanceof List) for (Object e : (List<?>) o) l.add(String.valueOf(e));
		else if (o != null) l.add(o.toString());
		return l;
	}

	private static PluginCommand command(Plugin p, String name, Map<String, Object> m) {
		PluginCommand c = new PluginCommand(name, p);
		c.setAliases(strings(m.get("aliases")));
		if (m.get("usage") != null) c.setUsage(m.get("usage").toString());
		if (m.get("permission") != null) c.setPermission(m.get("permission").toString());
		if (m.get("permission-message") != null) c.setPermissionMessage(m.get("permission-message").toString());
		return c;
	}

	private void addPermission(String name, Map<String, Object> m) {
		Object def = m.get("default");
		PermissionDefault pd = def == null ? null : PermissionDefault.getByName(def.toString());
		// Only the default is kept; the description and children that Bukkit reads from plugin.yml
		// are dropped.
		permissions.put(name.toLowerCase(), new Permission(pd));
	}

	// Enables every loaded plugin, each after the loaded plugins it depends (or soft-depends) on; one whose
	// hard dependency is missing or failed stays disabled.
	void enableAll() {
		// Bukkit's ordering also honours loadbefore entries, but this loop ignores them.
		List<PluginSetup> todo = new ArrayList<>(plugins.values());
		while (!todo.isEmpty()) {
			PluginSetup next = todo.get(0);
			for (PluginSetup s : todo) {
				boolean waits = false;
				for (String d : s.description.getDepend()) waits |= todo.contains(plugins.get(d));
				for (String d : s.description.getSoftDepend()) waits |= todo.contains(plugins.get(d));
				if (!waits) {
					next = s;
					break;
				}
			}
			todo.remove(next);
			String missing = null;
			for (String d : next.description.getDepend()) if (!isPluginEnabled(d)) missing = d;
			if (missing == null) enablePlugin(next.plugin);
			else server.getConsoleSender().sendMessage("Could not enable " + next.description.getFullName() + ": missing dependency " + missing);
		}
	}

	private void enablePlugin(Plugin p) {
		PluginSetup s = plugins.get(p.getName());
		if (s == null || s.enabled) return;
		server.getConsoleSender().sendMessage("[" + p.getName() + "] Enabling " + s.description.getFullName());
		// Bukkit fires a PluginEnableEvent, and on disable a PluginDisableEvent; neither is fired
		// here.
		s.enabled = true;
		try {
			p.onEnable();
		} catch (Throwable e) {
			server.getConsoleSender().sendMessage("Error occurred while enabling " + s.description.getFullName() + ": " + e);
			e.printStackTrace();
			disablePlugin(p);
		}
	}

	public void disablePlugin(Plugin p) {
		PluginSetup s = plugins.get(p.getName());
		if (s == null || !s.enabled) return;
		server.getConsoleSender().sendMessage("[" + p.getName() + "] Disabling " + s.description.getFullName());
		try {
			p.onDisable();
		} catch (Throwable e) {
			server.getConsoleSender().sendMessage("Error occurred while disabling " + s.description.getFullName() + ": " + e);
			e.printStackTrace();
		}
		s.enabled = false;
		server.getScheduler().cancelTasks(p);
		server.getServicesManager().unregisterAll(p);
		handlers.removeIf(h -> h.plugin == p);
	}

	// Disables all plugins, the last enabled first.
	void disableAll() {
		List<PluginSetup> l = new ArrayList<>(plugins.values());
		Collections.reverse(l);
		for (PluginSetup s : l) disablePlugin(s.plugin);
	}

	public Plugin getPlugin(String name) {
		PluginSetup s = plugins.get(name);
		return s == null ? null : s.plugin;
	}

	private boolean isPluginEnabled(String name) {
		PluginSetup s = plugins.get(name);
		return s != null && s.enabled;
	}

	public Permission getPermission(String name) {
		return permissions.get(name.toLowerCase());
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Bukkit throws IllegalPluginAccessException in this case rather than
		// IllegalStateException.
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		Set<Method> methods = new LinkedHashSet<>();
		Collections.addAll(methods, listener.getClass().getMethods());
		Collections.addAll(methods, listener.getClass().getDeclaredMethods());
		for (Method m : methods) {
			EventHandler info = m.getAnnotation(EventHandler.class);
			if (info == null || m.isBridge() || m.isSynthetic()) continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				plugin.getLogger().severe("Attempted to register an invalid EventHandler method signature \"" + m + "\" in " + listener.getClass());
				continue;
			}
			m.setAccessible(true);
			handlers.add(new Handler(plugin, listener, m, info));
		}
	}

	// True if a handler for `type` gets events of class c: c is a `type`, and no class on the way up from c to
	// `type` keeps its own handler list.
	private static boolean reaches(Class<?> type, Class<?> c) {
		// Bukkit only registers a handler for an event class that has a handler list, its own or
		// inherited, and rejects the rest; here a handler for any supertype, even Event itself,
		// gets every matching event.
		if (!type.isAssignableFrom(c)) return false;
		for (Class<?> k = c; k != null && k != type; k = k.getSuperclass()) if (OWN_HANDLER_LIST.contains(k)) return false;
		return true;
	}

	public void callEvent(Event event) {
		List<Handler> list = new ArrayList<>();
		for (Handler h : handlers) if (reaches(h.type, event.getClass())) list.add(h);
		list.sort((a, b) -> a.info.priority().compareTo(b.info.priority()));
		for (Handler h : list) {
			if (!h.plugin.isEnabled()) continue;
			if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				server.getConsoleSender().sendMessage("Could not pass event " + event.getEventName() + " to " + h.plugin.getName() + ": " + e.getCause());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
