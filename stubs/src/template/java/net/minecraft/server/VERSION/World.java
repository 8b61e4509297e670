// Stand-in for the server's World with this version's private field names (the template copy
// serves 1.10-1.12: the listener list is "u"); the work is done by WorldBase.
package net.minecraft.server.VERSION;

import java.util.List;

import org.bukkit.craftbukkit.VERSION.CraftWorld;

public class World extends WorldBase {
	private final List<IWorldAccess> u = listeners;
	private final IntHashMap<Entity> entitiesById = ids;

	public World(CraftWorld craft) {
		super(craft);
	}
}
