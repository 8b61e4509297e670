// Stand-in for Bukkit's PlayerInteractEvent: a player clicked the air or a block with an item (or none).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final ItemStack item;
	private boolean cancelled;

	public PlayerInteractEvent(Player who, Action action, ItemStack item) {
		super(who);
		this.action = action;
		this.item = item;
	}

	public boolean isCancelled() { return cancelled; }
	/**
	 * Only a flag here; Bukkit's also denies block and item use.
	 */
	public void setCancelled(boolean cancel) { cancelled = cancel; }
	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
}
