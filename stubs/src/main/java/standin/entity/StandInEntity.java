// Stand-in for CraftBukkit's CraftEntity behaviour, once for every version: a Bukkit Entity over a
// server entity (standin.entity.Handle), plus the metadata plugins attach to it.
package standin.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public abstract class StandInEntity implements Entity {
	protected final Handle handle;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

	protected StandInEntity(Handle handle) {
		this.handle = handle;
	}

	static Handle handleOf(Entity e) { return e == null ? null : ((StandInEntity) e).handle; }

	public Location getLocation() { return handle.location(); }
	public World getWorld() { return handle.location().getWorld(); }
	public boolean teleport(Location to) {
		// Unlike CraftBukkit, an entity that carries riders still moves here, and a rider is not
		// dismounted first.
		if (handle.dead()) return false;
		handle.teleport(to);
		return true;
	}
	public void setVelocity(Vector v) { handle.velocity(v); }
	public UUID getUniqueId() { return handle.uuid(); }
	public EntityType getType() { return handle.type(); }
	public String getName() { return getCustomName() != null ? getCustomName() : getType().name(); }
	public void remove() { handle.despawn(); }
	public boolean isValid() { return handle.valid(); }
	public String getCustomName() { return handle.getCustomName().isEmpty() ? null : handle.getCustomName(); }
	public void setCustomName(String name) { handle.setCustomName(name); }
	public void setCustomNameVisible(boolean visible) { handle.setCustomNameVisible(visible); }
	public void setGravity(boolean gravity) { handle.setNoGravity(!gravity); }

	public List<Entity> getPassengers() {
		List<Entity> list = new ArrayList<>();
		for (Handle h : handle.riders()) list.add(h.getBukkitEntity());
		return list;
	}
	public boolean addPassenger(Entity e) { return handle.mount(handleOf(e)); }
	// Drops the current riders first.
	public boolean setPassenger(Entity e) {
		for (Handle h : new ArrayList<>(handle.riders())) handle.dismount(h);
		return addPassenger(e);
	}

	// The values carry no owner here, so a key holds the last value set.
	public void setMetadata(String key, MetadataValue value) {
		List<MetadataValue> list = new ArrayList<>();
		list.add(value);
		metadata.put(key, list);
	}
	public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(metadata.getOrDefault(key, new ArrayList<>())); }
	public boolean hasMetadata(String key) { return metadata.containsKey(key); }

	@Override
	public String toString() { return getClass().getSimpleName() + "[" + getType() + " #" + handle.getId() + "]"; }
}
