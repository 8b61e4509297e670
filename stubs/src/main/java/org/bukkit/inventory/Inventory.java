// Stand-in for Bukkit's Inventory: numbered slots of item stacks, with a title (1.12 API).
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();
	String getTitle();
	InventoryHolder getHolder();
	ItemStack getItem(int slot);
	void setItem(int slot, ItemStack item);
	int firstEmpty();
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	void clear();
}
