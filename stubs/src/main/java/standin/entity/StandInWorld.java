// Stand-in for CraftBukkit's CraftWorld behaviour, once for every version: name and spawn point,
// the Bukkit view of the server world's entities, blocks (all air until set), item drops, and the
// particles and sounds played in it (kept for tests). The per-version CraftWorld makes the entities.
package standin.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import standin.Tickable;

public abstract class StandInWorld implements World, Tickable {
	private final String name;
	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final List<String> particles = new ArrayList<>();

	protected StandInWorld(String name) {
		this.name = name;
	}

	// The server entities in the world, and a new one of that type placed at the location.
	protected abstract List<? extends Handle> handles();
	protected abstract Handle spawn(Location location, EntityType type);

	public String getName() { return name; }
	public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }
	public List<String> getParticles() { return particles; }

	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<>();
		for (Handle h : new ArrayList<>(handles())) if (h.valid()) list.add(h.getBukkitEntity());
		return list;
	}
	public List<LivingEntity> getLivingEntities() {
		List<LivingEntity> list = new ArrayList<>();
		for (Entity e : getEntities()) if (e instanceof LivingEntity) list.add((LivingEntity) e);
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
	public Item dropItemNaturally(Location location, ItemStack item) { return dropItem(location, item); }

	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	public Block getBlockAt(int x, int y, int z) {
		List<Integer> pos = java.util.Arrays.asList(x, y, z);
		return new Block() {
			public World getWorld() { return StandInWorld.this; }
			public int getX() { return x; }
			public int getY() { return y; }
			public int getZ() { return z; }
			public Location getLocation() { return new Location(StandInWorld.this, x, y, z); }
			public Material getType() { return blocks.getOrDefault(pos, Material.AIR); }
			public void setType(Material type) { blocks.put(pos, type); }
		};
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		particles.add(particle.name());
	}
	// Heard by every player in the world.
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		for (Player p : getPlayers()) p.playSound(location, sound, volume, pitch);
	}
}
