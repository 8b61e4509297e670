// Stand-in for Bukkit's Plugin: a loaded plugin as the server and other plugins see it.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
	String getName();
	File getDataFolder();
	Server getServer();
	Logger getLogger();
	boolean isEnabled();
	void onLoad();
	void onEnable();
	void onDisable();
}
