// Stand-in for CraftBukkit's CraftLivingEntity: the Bukkit living entity of this version's server
// entity (behaviour in standin.entity.StandInLiving).
package org.bukkit.craftbukkit.VERSION.entity;

import net.minecraft.server.VERSION.EntityLiving;
import net.minecraft.server.VERSION.EntitySlime;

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

	// The kinds the plugin tells apart when it gives a pet its attack.
	class Skeleton extends Impl implements org.bukkit.entity.Skeleton {
		public Skeleton(EntityLiving handle) {
			super(handle);
		}

		// The 1.10 kind only changes looks and drops, which nothing here shows.
		public void setSkeletonType(SkeletonType type) {
		}
	}

	class Wither extends Impl implements org.bukkit.entity.Wither {
		public Wither(EntityLiving handle) {
			super(handle);
		}
	}

	class Slime extends Impl implements org.bukkit.entity.Slime {
		public Slime(EntitySlime handle) {
			super(handle);
		}

		public int getSize() { return ((EntitySlime) handle).getSize(); }
		public void setSize(int size) { ((EntitySlime) handle).setSize(size); }
	}

	class Blaze extends Impl implements org.bukkit.entity.Blaze {
		public Blaze(EntityLiving handle) {
			super(handle);
		}
	}

	class Ghast extends Impl implements org.bukkit.entity.Ghast {
		public Ghast(EntityLiving handle) {
			super(handle);
		}
	}
}
