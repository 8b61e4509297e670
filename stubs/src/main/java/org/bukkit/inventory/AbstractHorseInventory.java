// Stand-in for Bukkit's AbstractHorseInventory: a horse-like animal's inventory (slot 0 is the saddle).
package org.bukkit.inventory;

public interface AbstractHorseInventory extends Inventory {
	void setSaddle(ItemStack item);
}
