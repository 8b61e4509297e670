// Stand-in for Bukkit's InventoryView: an open window, the top inventory over the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface InventoryView {
	Inventory getTopInventory();
	HumanEntity getPlayer();
	ItemStack getItem(int rawSlot);
	void setItem(int rawSlot, ItemStack item);
}
