// Stand-in for Bukkit's EntityTargetEvent: an entity picks (or drops) a target.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityTargetEvent extends EntityEvent implements Cancellable {
	private final Entity target;
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }

	/**
	 * Unlike Bukkit's, this event has no reason or setTarget.
	 */
	public EntityTargetEvent(Entity entity, Entity target) {
		super(entity);
		this.target = target;
	}

	public Entity getTarget() { return target; }

	public enum TargetReason {
		CUSTOM
	}
}
