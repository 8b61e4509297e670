// Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml, run by the plugin's executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	// Runs the executor (the plugin itself when none was set); a false result sends the usage.
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// A disabled owner gives false here; Bukkit throws a CommandException instead.
		if (!owner.isEnabled()) return false;
		if (getPermission() != null && !sender.hasPermission(getPermission())) {
			sender.sendMessage(getPermissionMessage() != null ? getPermissionMessage()
					: "\u00A7cI'm sorry, but you do not have permission to perform this command.");
			return true;
		}
		boolean ok = (executor != null ? executor : owner).onCommand(sender, this, label, args);
		if (!ok && getUsage() != null && !getUsage().isEmpty()) {
			for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
		}
		return ok;
	}

	public Plugin getPlugin() { return owner; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
