// Stand-in for the server's World with the 1.13 private field names (the listener list is "v");
// the work is done by WorldBase.
package net.minecraft.server.v1_13_R2;

import java.util.List;

import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;

public class World extends WorldBase {
	private final List<IWorldAccess> v = listeners;
	private final IntHashMap<Entity> entitiesById = ids;

	public World(CraftWorld craft) {
		super(craft);
	}
}
