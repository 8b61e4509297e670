// Stand-in for CraftBukkit's CraftEntity: the Bukkit entity of this version's server entity (an
// interface here; the behaviour is version-free in standin.entity, these nested classes are the
// objects).
package org.bukkit.craftbukkit.VERSION.entity;

import net.minecraft.server.VERSION.Entity;

import standin.entity.StandInEntity;
import standin.entity.StandInItem;
import standin.entity.StandInProjectile;

public interface CraftEntity extends org.bukkit.entity.Entity {
	Entity getHandle();

	class Impl extends StandInEntity implements CraftEntity {
		public Impl(Entity handle) {
			super(handle);
		}

		public Entity getHandle() { return (Entity) handle; }
	}

	class DroppedItem extends StandInItem implements CraftEntity {
		public DroppedItem(Entity handle) {
			super(handle);
		}

		public Entity getHandle() { return (Entity) handle; }
	}

	// A fireball; Arrow below is the arrow.
	class Shot extends StandInProjectile implements CraftEntity {
		public Shot(Entity handle) {
			super(handle);
		}

		public Entity getHandle() { return (Entity) handle; }
	}

	class Arrow extends Shot implements org.bukkit.entity.Arrow {
		public Arrow(Entity handle) {
			super(handle);
		}
	}
}
