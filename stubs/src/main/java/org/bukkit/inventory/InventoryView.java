// Stand-in for Bukkit's InventoryView: an open window, the top inventory over the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface InventoryView {
	Inventory getTopInventory();
	Inventory getBottomInventory();
	HumanEntity getPlayer();
	String getTitle();
	ItemStack getCursor();
	void setCursor(ItemStack item);
	int countSlots();
	Inventory getInventory(int rawSlot);
	int convertSlot(int rawSlot);
	ItemStack getItem(int rawSlot);
	void setItem(int rawSlot, ItemStack item);
	void close();
}
