// Stand-in for Bukkit's ItemMeta: display name, lore, flags, enchantments and (through spigot()) unbreakable.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {
	boolean hasDisplayName();
	String getDisplayName();
	void setDisplayName(String name);
	boolean hasLore();
	List<String> getLore();
	void setLore(List<String> lore);
	void addItemFlags(ItemFlag... flags);
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
	Spigot spigot();

	// Spigot's extra item meta members.
	interface Spigot {
		void setUnbreakable(boolean unbreakable);
	}
}
