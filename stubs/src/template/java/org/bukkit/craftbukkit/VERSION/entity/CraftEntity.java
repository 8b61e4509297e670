// Stand-in for CraftBukkit's CraftEntity: the Bukkit entity of this version's server entity (an
// interface here; the behaviour is version-free in standin.entity, these nested classes are the
// objects).
package org.bukkit.craftbukkit.VERSION.entity;

import net.minecraft.server.VERSION.Entity;

import standin.entity.StandInArrow;
import standin.entity.StandInEntity;
import standin.entity.StandInItem;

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

	class Arrow extends StandInArrow implements CraftEntity {
		public Arrow(Entity handle) {
			super(handle);
		}

		public Entity getHandle() { return (Entity) handle; }
	}
}
