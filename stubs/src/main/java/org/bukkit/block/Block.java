// Stand-in for Bukkit's Block: one block position of a world and its type.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Location getLocation();
	Material getType();
}
