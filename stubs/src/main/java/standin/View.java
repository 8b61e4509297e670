// Stand-in for CraftBukkit's inventory view: an open window, a top inventory over the player's own (bottom).
// Raw slots count the top first, then the player's 27 storage slots, then the 9 hotbar slots.
package standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class View implements InventoryView {
	private final HumanEntity player;
	private final Inventory top, bottom;

	public View(HumanEntity player, Inventory top, Inventory bottom) {
		this.player = player;
		this.top = top;
		this.bottom = bottom;
	}

	public Inventory getTopInventory() { return top; }
	public HumanEntity getPlayer() { return player; }

	// The inventory a raw slot belongs to, or null outside the window.
	private Inventory getInventory(int rawSlot) {
		if (rawSlot < 0 || rawSlot >= top.getSize() + 36) return null;
		return rawSlot < top.getSize() ? top : bottom;
	}

	// The slot index inside the inventory the raw slot belongs to.
	private int convertSlot(int rawSlot) {
		if (rawSlot < top.getSize()) return rawSlot;
		int j = rawSlot - top.getSize();
		return j < 27 ? j + 9 : j - 27;
	}

	public ItemStack getItem(int rawSlot) {
		Inventory inv = getInventory(rawSlot);
		return inv == null ? null : inv.getItem(convertSlot(rawSlot));
	}

	public void setItem(int rawSlot, ItemStack item) {
		Inventory inv = getInventory(rawSlot);
		if (inv != null) inv.setItem(convertSlot(rawSlot), item);
	}
}
