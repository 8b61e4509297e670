// Stand-in for Bukkit's PlayerInteractEntityEvent: a player right-clicked an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
	protected Entity clickedEntity;
	private final EquipmentSlot hand;
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }

	public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
		this(who, clickedEntity, EquipmentSlot.HAND);
	}

	public PlayerInteractEntityEvent(Player who, Entity clickedEntity, EquipmentSlot hand) {
		super(who);
		this.clickedEntity = clickedEntity;
		this.hand = hand;
	}

	public Entity getRightClicked() { return clickedEntity; }
	public EquipmentSlot getHand() { return hand; }
}
