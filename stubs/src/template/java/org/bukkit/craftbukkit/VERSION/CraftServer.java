// Stand-in for CraftBukkit's CraftServer: the version-free standin.StandInServer with this version's
// worlds and players (its package name tells the plugin the running version).
package org.bukkit.craftbukkit.VERSION;

import java.util.UUID;

import net.minecraft.server.VERSION.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

import standin.StandInServer;

public class CraftServer extends StandInServer {
	protected World createWorld(String name) { return new CraftWorld(name); }

	protected Player createPlayer(String name, UUID uuid, Location spawn) {
		CraftWorld world = (CraftWorld) spawn.getWorld();
		EntityPlayer player = new EntityPlayer(world.getHandle(), name, uuid);
		player.setLocation(spawn.getX(), spawn.getY(), spawn.getZ(), spawn.getYaw(), spawn.getPitch());
		world.getHandle().addEntity(player);
		return (Player) player.getBukkitEntity();
	}
}
