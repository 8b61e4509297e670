// Stand-in for Bukkit's Permission: a permission registered from plugin.yml with its default.
package org.bukkit.permissions;

public class Permission {
	private final PermissionDefault def;

	public Permission(PermissionDefault def) {
		this.def = def == null ? PermissionDefault.OP : def;
	}

	public PermissionDefault getDefault() { return def; }
}
