// Stand-in for Bukkit's Entity API: the members the plugin and the stand-in server call.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable {
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
	void setVelocity(Vector velocity);
	UUID getUniqueId();
	EntityType getType();
	String getName();
	void remove();
	boolean isValid();
	String getCustomName();
	void setCustomName(String name);
	void setCustomNameVisible(boolean visible);
	void setGravity(boolean gravity);
	List<Entity> getPassengers();
	boolean addPassenger(Entity passenger);
	boolean setPassenger(Entity passenger);
}
