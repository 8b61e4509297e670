// Stand-in for Bukkit's AbstractHorse (1.11+ base of horses, donkeys, mules, llamas): tameable, rideable, with an inventory.
package org.bukkit.entity;

import org.bukkit.inventory.AbstractHorseInventory;
import org.bukkit.inventory.InventoryHolder;

public interface AbstractHorse extends Ageable, Tameable, InventoryHolder {
	AbstractHorseInventory getInventory();
	void setJumpStrength(double strength);
	void setVariant(Horse.Variant variant);
}
