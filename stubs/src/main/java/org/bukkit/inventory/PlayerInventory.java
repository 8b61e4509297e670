// Stand-in for Bukkit's PlayerInventory: a player's items with the hands and armour.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	ItemStack getItemInMainHand();
	void setItemInMainHand(ItemStack item);
	void setItemInOffHand(ItemStack item);
}
