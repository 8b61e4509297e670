// Stand-in for CraftBukkit's CraftEntityEquipment: what a living entity holds and wears.
package standin.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class Equipment implements EntityEquipment {
	// Main hand, off hand, helmet, chestplate, leggings, boots.
	private final ItemStack[] items = new ItemStack[6];

	/**
	 * Returns the stored stack itself, or null; CraftBukkit returns an air copy.
	 */
	public ItemStack getItemInMainHand() { return items[0]; }
	public void setItemInMainHand(ItemStack item) { items[0] = item; }
	public void setItemInOffHand(ItemStack item) { items[1] = item; }
	public ItemStack getHelmet() { return items[2]; }
	public void setHelmet(ItemStack item) { items[2] = item; }
	public void setChestplate(ItemStack item) { items[3] = item; }
	public void setLeggings(ItemStack item) { items[4] = item; }
	public void setBoots(ItemStack item) { items[5] = item; }
	public void clear() { java.util.Arrays.fill(items, null); }
}
