// Stand-in for CraftBukkit's CraftPlayer: the Bukkit player of this version's server player
// (behaviour in standin.entity.StandInPlayer).
package org.bukkit.craftbukkit.VERSION.entity;

import net.minecraft.server.VERSION.EntityPlayer;

import org.bukkit.entity.Player;

import standin.entity.StandInPlayer;

public interface CraftPlayer extends CraftLivingEntity, Player {
	EntityPlayer getHandle();

	class Impl extends StandInPlayer implements CraftPlayer {
		public Impl(EntityPlayer handle) {
			super(handle, handle.getName());
		}

		public EntityPlayer getHandle() { return (EntityPlayer) handle; }
	}
}
