// What the stand-in host knows about one plugin: handed to the JavaPlugin being constructed (the plugin reads its
// description, data folder, logger and enabled state from it).
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class PluginSetup {
	private static final ThreadLocal<PluginSetup> PENDING = new ThreadLocal<>();

	public final StandInServer server;
	public final PluginDescriptionFile description;
	public final File dataFolder;
	public final ClassLoader loader;
	public final Logger logger;
	public boolean enabled;
	public Plugin plugin;

	PluginSetup(StandInServer server, PluginDescriptionFile description, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		this.logger = pluginLogger(server, description.getName());
	}

	// A logger whose lines go to the server console as "[Name] message".
	static Logger pluginLogger(StandInServer server, String name) {
		Logger l = Logger.getAnonymousLogger();
		l.setUseParentHandlers(false);
		l.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				String level = r.getLevel().intValue() >= 900 ? r.getLevel().getName() + " " : "";
				server.getConsoleSender().sendMessage(level + (name == null ? "" : "[" + name + "] ") + r.getMessage()
						+ (r.getThrown() != null ? " " + r.getThrown() : ""));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		return l;
	}

	// Makes the plugin class while this setup is pending, so its JavaPlugin constructor can claim it.
	Plugin instantiate(Class<?> main) throws ReflectiveOperationException {
		PENDING.set(this);
		try {
			return plugin = (Plugin) main.getDeclaredConstructor().newInstance();
		} finally {
			PENDING.remove();
		}
	}

	public static PluginSetup claim(Plugin p) {
		PluginSetup s = PENDING.get();
		if (s == null) throw new IllegalStateException("A JavaPlugin can only be made by the stand-in server's plugin loader");
		PENDING.remove();
		s.plugin = p;
		return s;
	}

	// A resource of the plugin itself (its own jar or folder first), uncached.
	public InputStream resource(String name) {
		URL u = loader instanceof URLClassLoader ? ((URLClassLoader) loader).findResource(name) : null;
		if (u == null) u = loader.getResource(name);
		if (u == null) return null;
		try {
			URLConnection c = u.openConnection();
			c.setUseCaches(false);
			return c.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}
}
