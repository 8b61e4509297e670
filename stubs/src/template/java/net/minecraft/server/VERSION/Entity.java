// Stand-in for the server's Entity: position, motion, rotation, size, passengers, flags, and the
// cached Bukkit object. No physics: each tick the entity moves by its motion, which then fades.
package net.minecraft.server.VERSION;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.VERSION.CraftWorld;
import org.bukkit.craftbukkit.VERSION.entity.CraftEntity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

import standin.entity.Handle;

public abstract class Entity implements Handle {
	private static int nextId = 1;

	public World world;
	public double locX, locY, locZ, lastX, lastY, lastZ, motX, motY, motZ;
	public float yaw, pitch, lastYaw, width = 0.6F, length = 1.8F, fallDistance;
	public boolean onGround, positionChanged, dead, valid;
	public final List<Entity> passengers = new ArrayList<>();
	protected Entity vehicle;
	protected final Random random = new Random();
	private final int id = nextId++;
	private final UUID uuid = UUID.randomUUID();
	private CraftEntity bukkitEntity;
	private String customName = "";
	private boolean noGravity;
	private int flags;

	public Entity(World world) {
		this.world = world;
	}

	public int getId() { return id; }
	public UUID uuid() { return uuid; }
	public World getWorld() { return world; }
	public Random getRandom() { return random; }
	public EntityType type() { return CraftWorld.typeOf(getClass()); }
	public float height() { return length; }

	public CraftEntity getBukkitEntity() {
		if (bukkitEntity == null) bukkitEntity = makeBukkitEntity();
		return bukkitEntity;
	}

	protected CraftEntity makeBukkitEntity() { return new CraftEntity.Impl(this); }

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = lastX = x; locY = lastY = y; locZ = lastZ = z;
		this.yaw = lastYaw = yaw;
		this.pitch = pitch;
	}

	public AxisAlignedBB getBoundingBox() {
		return new AxisAlignedBB(locX - width / 2, locY, locZ - width / 2, locX + width / 2, locY + length, locZ + width / 2);
	}

	// Squared distances, to an entity and to a point.
	public double h(Entity other) { return e(other.locX, other.locY, other.locZ); }
	public double e(double x, double y, double z) {
		double dx = locX - x, dy = locY - y, dz = locZ - z;
		return dx * dx + dy * dy + dz * dz;
	}

	// Unit vector of the facing (yaw 0 faces +z, pitch 90 faces down).
	public Vec3D look() {
		double ry = Math.toRadians(yaw), rp = Math.toRadians(pitch), h = Math.cos(rp);
		return new Vec3D(-h * Math.sin(ry), -Math.sin(rp), h * Math.cos(ry));
	}

	/**
	 * Always false in this stub; the server's entity reports whether it is actually in water.
	 */
	public boolean isInWater() { return false; }
	public boolean isSneaking() { return getFlag(1); }
	public boolean isSprinting() { return getFlag(3); }
	public boolean isNoGravity() { return noGravity; }
	public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
	public boolean getFlag(int i) { return (flags & 1 << i) != 0; }
	public void setFlag(int i, boolean on) { flags = on ? flags | 1 << i : flags & ~(1 << i); }

	public String getCustomName() { return customName; }
	public void setCustomName(String name) { customName = name == null ? "" : name; }
	/**
	 * Ignored in this stub, while the server stores whether the custom name is shown.
	 */
	public void setCustomNameVisible(boolean visible) {
	}

	// Moves by the motion and lets it fade; the world calls this once per tick.
	public void tick() {
		lastX = locX; lastY = locY; lastZ = locZ; lastYaw = yaw;
		locX += motX; locY += motY; locZ += motZ;
		// The noGravity flag is stored but never read here, so no gravity applies either way; on
		// the server the flag turns gravity off.
		motX *= 0.9; motY *= 0.9; motZ *= 0.9;
		for (Entity rider : passengers) rider.setLocation(locX, locY + length, locZ, rider.yaw, rider.pitch);
	}

	// Handle: what the Bukkit side uses.
	public Location location() { return new Location(world.getWorld(), locX, locY, locZ, yaw, pitch); }
	public void teleport(Location to) {
		World target = ((CraftWorld) to.getWorld()).getHandle();
		if (target != world && valid) {
			world.removeEntity(this);
			world = target;
			setLocation(to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
			world.addEntity(this);
		} else {
			world = target;
			setLocation(to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
		}
	}
	public void velocity(Vector v) { motX = v.getX(); motY = v.getY(); motZ = v.getZ(); }
	public boolean dead() { return dead; }
	public boolean valid() { return valid && !dead; }
	public void despawn() {
		dead = true;
		if (vehicle != null) vehicle.dismount(this);
		for (Entity rider : new ArrayList<>(passengers)) dismount(rider);
		world.removeEntity(this);
	}
	public List<Entity> riders() { return passengers; }
	public boolean mount(Handle rider) {
		Entity r = (Entity) rider;
		if (r == this || passengers.contains(r)) return false;
		if (r.vehicle != null) r.vehicle.dismount(r);
		passengers.add(r);
		r.vehicle = this;
		return true;
	}
	public boolean dismount(Handle rider) {
		Entity r = (Entity) rider;
		if (!passengers.remove(r)) return false;
		r.vehicle = null;
		return true;
	}
}
