// Stand-in glue: the version-free view of a server (NMS) entity of any version, through which the
// Bukkit-side objects of standin.entity read and change it.
package standin.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public interface Handle {
	Entity getBukkitEntity();
	int getId();
	UUID uuid();
	EntityType type();
	Location location();
	// Moves the entity, into another world too.
	void teleport(Location to);
	void velocity(Vector v);
	float height();
	boolean dead();
	boolean valid();
	// Takes the entity out of its world.
	void despawn();
	String getCustomName();
	void setCustomName(String name);
	void setCustomNameVisible(boolean visible);
	void setNoGravity(boolean noGravity);
	List<? extends Handle> riders();
	boolean mount(Handle rider);
	boolean dismount(Handle rider);

	// Living entities.
	interface Living extends Handle {
		double health();
		void health(double health);
		double maxHealth();
		// Damage from source (null: no entity), through the server's damage path and its events.
		void hurt(double amount, Handle source);
	}
}
