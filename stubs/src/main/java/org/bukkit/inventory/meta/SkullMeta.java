// Stand-in for Bukkit's SkullMeta: the owner name of a player head.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	boolean setOwner(String owner);
}
