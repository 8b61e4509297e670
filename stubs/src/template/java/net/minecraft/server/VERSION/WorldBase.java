// Stand-in only: the version-independent part of the server's World (World itself is per version
// and names the private fields the plugin reads). Holds the entities, their ids and chunks, the
// listeners told of new entities, and ticks every entity.
package net.minecraft.server.VERSION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.VERSION.CraftWorld;

public abstract class WorldBase {
	public final List<Entity> entityList = new ArrayList<>();
	public final boolean isClientSide = false;
	protected final List<IWorldAccess> listeners = new ArrayList<>();
	protected final IntHashMap<Entity> ids = new IntHashMap<>();
	private final Map<Long, Chunk> chunks = new HashMap<>();
	private final CraftWorld craft;

	WorldBase(CraftWorld craft) {
		this.craft = craft;
		listeners.add(craft);
	}

	public CraftWorld getWorld() { return craft; }

	public Chunk getChunkAt(int x, int z) {
		return chunks.computeIfAbsent(((long) x << 32) ^ (z & 0xffffffffL), k -> new Chunk());
	}
	public Chunk getChunkAtWorldCoords(BlockPosition pos) { return getChunkAt(pos.getX() >> 4, pos.getZ() >> 4); }
	public boolean isLoaded(BlockPosition pos) { return true; }
	// Every block answers the same (no block physics here).
	public IBlockData getType(BlockPosition pos) { return IBlockData.ANY; }
	// A world event (sound/particles for the clients): nothing to do without clients.
	public void a(EntityHuman except, int event, BlockPosition pos, int data) {
	}

	/**
	 * Never refuses an entity here; the server's World fires a spawn event and can refuse one.
	 */
	public boolean addEntity(Entity e) {
		getChunkAt((int) Math.floor(e.locX / 16), (int) Math.floor(e.locZ / 16)).a(e);
		entityList.add(e);
		for (IWorldAccess l : listeners) l.a(e);
		ids.a(e.getId(), e);
		e.valid = true;
		return true;
	}

	void removeEntity(Entity e) {
		entityList.remove(e);
		ids.d(e.getId());
		for (Chunk c : chunks.values()) c.entities.remove(e);
		e.valid = false;
	}

	public void tick() {
		for (Entity e : new ArrayList<>(entityList)) if (!e.dead) e.tick();
	}
}
