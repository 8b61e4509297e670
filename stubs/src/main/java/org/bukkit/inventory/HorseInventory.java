// Stand-in for Bukkit's HorseInventory: saddle plus armour (slot 1).
package org.bukkit.inventory;

public interface HorseInventory extends AbstractHorseInventory {
	ItemStack getArmor();
	void setArmor(ItemStack item);
}
