// Stand-in for Bukkit's Command: a named command with aliases, description, usage and permission.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
	private final String name;
	private List<String> aliases = new ArrayList<>();
	private String usage, permission, permissionMessage;

	protected Command(String name) {
		this.name = name;
		this.usage = "/" + name;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);

	public String getName() { return name; }
	public List<String> getAliases() { return aliases; }
	public Command setAliases(List<String> aliases) { this.aliases = new ArrayList<>(aliases); return this; }
	public String getUsage() { return usage; }
	public Command setUsage(String usage) { this.usage = usage; return this; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public String getPermissionMessage() { return permissionMessage; }
	public Command setPermissionMessage(String message) { permissionMessage = message; return this; }
}
