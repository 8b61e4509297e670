// Stand-in for a Citizens NPC: id, name, entity type, and the entity it has while spawned.
package net.citizensnpcs.api.npc;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class NPC {
	private final int id;
	private final EntityType type;
	private final String name;
	private Entity entity;

	NPC(int id, EntityType type, String name) {
		this.id = id;
		this.type = type;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public Entity getEntity() {
		return entity;
	}

	public boolean isSpawned() {
		return entity != null && entity.isValid();
	}

	/** Spawns the NPC's entity at loc, named after the NPC. */
	public boolean spawn(Location loc) {
		if (isSpawned()) return false;
		entity = loc.getWorld().spawnEntity(loc, type);
		entity.setCustomName(name);
		entity.setCustomNameVisible(true);
		return true;
	}
}
