// Stand-in for Bukkit's Horse: colour, style, variant (1.10) and the horse inventory.
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public interface Horse extends AbstractHorse {
	HorseInventory getInventory();
	Color getColor();
	void setColor(Color color);
	Style getStyle();
	void setStyle(Style style);

	enum Color { WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN }
	enum Style { NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS }
	enum Variant { HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE, LLAMA }
}
