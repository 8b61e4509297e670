// Stand-in for Bukkit's Sheep: wool colour.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends Ageable {
	DyeColor getColor();
	void setColor(DyeColor color);
}
