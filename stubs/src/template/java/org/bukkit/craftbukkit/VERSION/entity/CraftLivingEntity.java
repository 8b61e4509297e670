// Stand-in for CraftBukkit's CraftLivingEntity: the Bukkit living entity of this version's server
// entity (behaviour in standin.entity.StandInLiving).
package org.bukkit.craftbukkit.VERSION.entity;

import net.minecraft.server.VERSION.EntityLiving;

import org.bukkit.entity.LivingEntity;

import standin.entity.StandInLiving;

public interface CraftLivingEntity extends CraftEntity, LivingEntity {
	EntityLiving getHandle();

	class Impl extends StandInLiving implements CraftLivingEntity {
		public Impl(EntityLiving handle) {
			super(handle);
		}

		public EntityLiving getHandle() { return (EntityLiving) handle; }
	}
}
