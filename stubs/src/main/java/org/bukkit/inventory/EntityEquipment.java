// Stand-in for Bukkit's EntityEquipment: what a living entity wears and holds.
package org.bukkit.inventory;

public interface EntityEquipment {
	ItemStack getHelmet();
	void setHelmet(ItemStack item);
	void setChestplate(ItemStack item);
	void setLeggings(ItemStack item);
	void setBoots(ItemStack item);
	ItemStack getItemInMainHand();
	void setItemInMainHand(ItemStack item);
	void setItemInOffHand(ItemStack item);
	void clear();
}
