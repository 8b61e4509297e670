// Stand-in for Bukkit's EntityDamageEvent: an entity about to take damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	private double damage;
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }

	public EntityDamageEvent(Entity damagee, double damage) {
		super(damagee);
		this.damage = damage;
	}

	public double getDamage() { return damage; }
	/**
	 * Only stores it; Bukkit also rescales the damage modifiers.
	 */
	public void setDamage(double damage) { this.damage = damage; }
}
