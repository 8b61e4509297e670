// Stand-in for CraftBukkit's CraftInventoryPlayer: the 36 storage slots (0-8 the hotbar) with the
// first slot held as main hand, plus armour and off hand; it is also the player's equipment.
package standin.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import standin.InventoryImpl;

public class PlayerInv extends InventoryImpl implements PlayerInventory, EntityEquipment {
	// Off hand, helmet, chestplate, leggings, boots.
	private final ItemStack[] worn = new ItemStack[5];

	public PlayerInv(StandInPlayer owner) {
		// Worn items lie outside these 36 slots; CraftBukkit's player inventory has 41.
		super(owner, 36, "Player");
	}

	public ItemStack getItemInMainHand() { return getItem(0); }
	public void setItemInMainHand(ItemStack item) { setItem(0, item); }
	public void setItemInOffHand(ItemStack item) { worn[0] = item; }
	public ItemStack getHelmet() { return worn[1]; }
	public void setHelmet(ItemStack item) { worn[1] = item; }
	public void setChestplate(ItemStack item) { worn[2] = item; }
	public void setLeggings(ItemStack item) { worn[3] = item; }
	public void setBoots(ItemStack item) { worn[4] = item; }

	@Override
	public void clear() {
		super.clear();
		java.util.Arrays.fill(worn, null);
	}
}
