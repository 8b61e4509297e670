// Stand-in for Bukkit's Block: one block position of a world and its type.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	World getWorld();
	int getX();
	int getY();
	int getZ();
	Location getLocation();
	Material getType();
	void setType(Material type);
}
