// Stand-in for the server's EntityPlayer: a connected player, with its name and id. When it dies it
// comes back at full health at its world's spawn.
package net.minecraft.server.VERSION;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.VERSION.entity.CraftEntity;
import org.bukkit.craftbukkit.VERSION.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
	private final String name;
	private final UUID id;

	public EntityPlayer(World world, String name, UUID id) {
		super(world);
		this.name = name;
		this.id = id;
	}

	public String getName() { return name; }
	@Override
	public UUID uuid() { return id; }

	@Override
	protected CraftEntity makeBukkitEntity() { return new CraftPlayer.Impl(this); }

	@Override
	protected void afterDeath() {
		// Revives at once, unlike the server, which waits for a respawn.
		health(maxHealth());
		Location spawn = world.getWorld().getSpawnLocation();
		teleport(spawn);
	}
}
