// Stand-in for Bukkit's JavaPlugin: a plugin's main class. The stand-in host makes it with its description,
// data folder (<plugins>/<name>/) and class loader already set.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.PluginSetup;

public abstract class JavaPlugin implements Plugin {
	private final PluginSetup setup;

	public JavaPlugin() {
		setup = PluginSetup.claim(this);
	}

	public final String getName() { return setup.description.getName(); }
	public final File getDataFolder() { return setup.dataFolder; }
	public final Server getServer() { return setup.server; }
	public final Logger getLogger() { return setup.logger; }
	public final boolean isEnabled() { return setup.enabled; }

	// The plugin's own resource (inside its jar or classes folder), or null.
	public InputStream getResource(String name) {
		return setup.resource(name);
	}

	// Copies an embedded resource into the data folder (kept if it exists unless replace).
	public void saveResource(String path, boolean replace) {
		path = path.replace('\\', '/');
		InputStream in = getResource(path);
		if (in == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
		File out = new File(getDataFolder(), path);
		try (InputStream s = in) {
			if (out.exists() && !replace) {
				getLogger().warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			out.getParentFile().mkdirs();
			Files.copy(s, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			getLogger().severe("Could not save " + out.getName() + " to " + out + ": " + e);
		}
	}

	// This plugin's command of that name (or alias) from plugin.yml, or null.
	public PluginCommand getCommand(String name) {
		// Looks up the name as given; Bukkit lowercases it and also tries "<plugin>:<name>".
		PluginCommand c = getServer().getPluginCommand(name);
		return c != null && c.getPlugin() == this ? c : null;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public String toString() {
		return setup.description.getFullName();
	}
}
