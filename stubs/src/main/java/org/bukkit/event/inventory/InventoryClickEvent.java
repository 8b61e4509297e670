// Stand-in for Bukkit's InventoryClickEvent: a click on a raw slot of an open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private final int rawSlot;
	private boolean cancelled;

	/**
	 * Bukkit's constructor also needs the slot type, click and action.
	 */
	public InventoryClickEvent(InventoryView view, int rawSlot) {
		super(view);
		this.rawSlot = rawSlot;
	}

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
	public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
	public int getRawSlot() { return rawSlot; }
	public ItemStack getCurrentItem() { return transaction.getItem(rawSlot); }
}
