// Stand-in for CraftBukkit's inventories: numbered slots holding the item stacks themselves (live, not copies),
// with a holder and a title. A stack of air or of amount 0 counts as an empty slot.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class InventoryImpl implements Inventory {
	private final InventoryHolder holder;
	private final String title;
	protected final ItemStack[] slots;

	public InventoryHolder getHolder() { return holder; }

	public InventoryImpl(InventoryHolder holder, int size, String title) {
		if (size < 0) throw new IllegalArgumentException("Inventory size must be positive, not " + size);
		this.holder = holder;
		this.title = title == null ? "Chest" : title;
		this.slots = new ItemStack[size];
	}

	static boolean empty(ItemStack s) {
		return s == null || s.getType() == Material.AIR || s.getAmount() <= 0;
	}

	public int getSize() { return slots.length; }
	public String getTitle() { return title; }

	public ItemStack getItem(int slot) {
		return empty(slots[slot]) ? null : slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) if (empty(slots[i])) return i;
		return -1;
	}

	// Tops up similar stacks, then fills empty slots with copies; returns what did not fit, by argument index.
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack it = items[i];
			// A null item is skipped here; CraftBukkit's addItem throws IllegalArgumentException
			// on a null item.
			if (empty(it)) continue;
			int rest = it.getAmount();
			for (int s = 0; s < slots.length && rest > 0; s++) {
				if (!empty(slots[s]) && slots[s].isSimilar(it)) {
					int add = Math.min(rest, Math.max(0, it.getMaxStackSize() - slots[s].getAmount()));
					slots[s].setAmount(slots[s].getAmount() + add);
					rest -= add;
				}
			}
			for (int s; rest > 0 && (s = firstEmpty()) >= 0;) {
				ItemStack c = it.clone();
				c.setAmount(Math.min(rest, it.getMaxStackSize()));
				slots[s] = c;
				rest -= c.getAmount();
			}
			if (rest > 0) {
				ItemStack c = it.clone();
				c.setAmount(rest);
				left.put(i, c);
			}
		}
		return left;
	}

	public void clear() {
		for (int i = 0; i < slots.length; i++) slots[i] = null;
	}
}
