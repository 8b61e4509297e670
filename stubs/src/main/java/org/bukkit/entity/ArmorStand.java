// Stand-in for Bukkit's ArmorStand: helmet and visibility.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends LivingEntity {
	ItemStack getHelmet();
	void setHelmet(ItemStack item);
	void setVisible(boolean visible);
}
