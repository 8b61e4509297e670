// Stand-in for CraftBukkit's CraftWorld behaviour, once for every version: name and spawn point,
// the Bukkit view of the server world's entities, blocks (all air: nothing places any) and item
// drops. The per-version CraftWorld makes the entities.
package standin.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import standin.Tickable;

public abstract class StandInWorld implements World, Tickable {
	private final String name;

	protected StandInWorld(String name) {
		this.name = name;
	}

	// The server entities in the world, and a new one of that type placed at the location.
	protected abstract List<? extends Handle> handles();
	protected abstract Handle spawn(Location location, EntityType type);

	public String getName() { return name; }
	/**
	 * Always this point; CraftWorld reads the world's own spawn point.
	 */
	public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }

	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<>();
		for (Handle h : new ArrayList<>(handles())) if (h.valid()) list.add(h.getBukkitEntity());
		return list;
	}
	public List<Player> getPlayers() {
		List<Player> list = new ArrayList<>();
		for (Entity e : getEntities()) if (e instanceof Player) list.add((Player) e);
		return list;
	}

	public Entity spawnEntity(Location location, EntityType type) { return spawn(location, type).getBukkitEntity(); }
	public Item dropItem(Location location, ItemStack item) {
		Item drop = (Item) spawnEntity(location, EntityType.DROPPED_ITEM);
		drop.setItemStack(item.clone());
		return drop;
	}

	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	public Block getBlockAt(int x, int y, int z) {
		return new Block() {
			public Location getLocation() { return new Location(StandInWorld.this, x, y, z); }
			public Material getType() { return Material.AIR; }
		};
	}
}
