// Stand-in for CraftBukkit's CraftArmorStand: the Bukkit armor stand of this version's server
// armor stand (behaviour in standin.entity.StandInArmorStand).
package org.bukkit.craftbukkit.VERSION.entity;

import net.minecraft.server.VERSION.EntityArmorStand;

import org.bukkit.entity.ArmorStand;

import standin.entity.StandInArmorStand;

public interface CraftArmorStand extends CraftLivingEntity, ArmorStand {
	EntityArmorStand getHandle();

	class Impl extends StandInArmorStand implements CraftArmorStand {
		public Impl(EntityArmorStand handle) {
			super(handle);
		}

		public EntityArmorStand getHandle() { return (EntityArmorStand) handle; }
	}
}
