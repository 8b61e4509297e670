// Stand-in for CraftBukkit's CraftInventoryPlayer: the 36 storage slots (0-8 the hotbar) with the
// held slot as main hand, plus armour and off hand; it is also the player's equipment.
package standin.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import standin.InventoryImpl;

public class PlayerInv extends InventoryImpl implements PlayerInventory, EntityEquipment {
	private int held;
	// Off hand, helmet, chestplate, leggings, boots.
	private final ItemStack[] worn = new ItemStack[5];

	public PlayerInv(StandInPlayer owner) {
		super(owner, 36, "Player");
	}

	public int getHeldItemSlot() { return held; }
	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8");
		held = slot;
	}
	public ItemStack getItemInMainHand() { return getItem(held); }
	public void setItemInMainHand(ItemStack item) { setItem(held, item); }
	public ItemStack getItemInOffHand() { return worn[0]; }
	public void setItemInOffHand(ItemStack item) { worn[0] = item; }
	public ItemStack getHelmet() { return worn[1]; }
	public void setHelmet(ItemStack item) { worn[1] = item; }
	public ItemStack getChestplate() { return worn[2]; }
	public void setChestplate(ItemStack item) { worn[2] = item; }
	public ItemStack getLeggings() { return worn[3]; }
	public void setLeggings(ItemStack item) { worn[3] = item; }
	public ItemStack getBoots() { return worn[4]; }
	public void setBoots(ItemStack item) { worn[4] = item; }
	// Boots, leggings, chestplate, helmet.
	public ItemStack[] getArmorContents() { return new ItemStack[] { worn[4], worn[3], worn[2], worn[1] }; }

	@Override
	public void clear() {
		super.clear();
		java.util.Arrays.fill(worn, null);
	}
}
