// Stand-in for Bukkit's HorseInventory: saddle plus armour (slot 1).
package org.bukkit.inventory;

public interface HorseInventory extends AbstractHorseInventory {
	void setArmor(ItemStack item);
}
