// Stand-in for Bukkit's PermissionDefault: who has a permission nobody set explicitly.
package org.bukkit.permissions;

public enum PermissionDefault {
	TRUE, FALSE, OP, NOT_OP;

	public boolean getValue(boolean op) {
		return this == TRUE || (this == OP && op) || (this == NOT_OP && !op);
	}

	// From plugin.yml's "default:" value (true, false, op, not op / !op ...), or null if unknown.
	public static PermissionDefault getByName(String name) {
		String n = name.toLowerCase().replaceAll("[^a-z!]", "");
		switch (n) {
			case "true": return TRUE;
			case "false": return FALSE;
			case "op": case "isop": case "operator": case "isoperator": case "admin": case "isadmin": return OP;
			case "!op": case "notop": case "!operator": case "notoperator": case "!admin": case "notadmin": return NOT_OP;
			default: return null;
		}
	}
}
