// Stand-in for Bukkit's EntityToggleGlideEvent: an entity starts or stops gliding.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class EntityToggleGlideEvent extends EntityEvent implements Cancellable {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }

	public EntityToggleGlideEvent(LivingEntity who, boolean gliding) {
		// Gliding is ignored here; Bukkit keeps it.
		super(who);
	}

}
