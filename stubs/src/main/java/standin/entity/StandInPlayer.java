// Stand-in for CraftBukkit's CraftPlayer behaviour, once for every version: name, messages, sounds
// and particles received (kept for tests), permissions, the inventory and the open window.
package standin.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;

import standin.InventoryImpl;
import standin.View;

public abstract class StandInPlayer extends StandInLiving implements Player {
	private final String name;
	private final List<String> messages = new ArrayList<>(), sounds = new ArrayList<>(), particles = new ArrayList<>();
	private final Map<String, Boolean> permissions = new HashMap<>();
	private final PlayerInv inventory = new PlayerInv(this);
	private InventoryView view;

	protected StandInPlayer(Handle.Living handle, String name) {
		super(handle);
		this.name = name;
	}

	public List<String> getMessages() { return messages; }
	public List<String> getSounds() { return sounds; }
	public List<String> getParticles() { return particles; }
	public void setPermission(String permission, boolean value) { permissions.put(permission.toLowerCase(), value); }

	@Override
	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public Server getServer() { return Bukkit.getServer(); }
	public void sendMessage(String message) { messages.add(message); }
	// Set value, else the registered permission's default for a non-op, else false.
	public boolean hasPermission(String permission) {
		Boolean set = permissions.get(permission.toLowerCase());
		if (set != null) return set;
		Permission p = getServer().getPluginManager().getPermission(permission);
		return p != null && p.getDefault().getValue(false);
	}
	// Arriving in another world raises PlayerChangedWorldEvent after the move.
	@Override
	public boolean teleport(Location to) {
		World from = getWorld();
		// No PlayerTeleportEvent is called here, unlike CraftPlayer, so listeners cannot cancel or
		// change the move.
		if (!super.teleport(to)) return false;
		if (from != to.getWorld()) getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
		return true;
	}
	/**
	 * Only the sound's name is kept; the location, volume and pitch are ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound.name()); }
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		// Only the particle's name is kept; the location, count, offsets and extra are ignored.
		particles.add(particle.name());
	}

	public PlayerInventory getInventory() { return inventory; }
	@Override
	public EntityEquipment getEquipment() { return inventory; }
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		view = new View(this, inventory, this.inventory);
		return view;
	}
	// With no window open, the player's own crafting view.
	public InventoryView getOpenInventory() {
		// A new crafting inventory each call, so items set in it are gone at the next call;
		// CraftPlayer keeps one.
		return view != null ? view : new View(this, new InventoryImpl(this, 5, "Crafting"), inventory);
	}
	public void closeInventory() {
		InventoryView v = view;
		if (v == null) return;
		getServer().getPluginManager().callEvent(new InventoryCloseEvent(v));
		if (view == v) view = null;
	}
}
