// Stand-in for Bukkit's World: entities, blocks, item drops and particles.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();
	Location getSpawnLocation();
	List<Entity> getEntities();
	List<Player> getPlayers();
	Entity spawnEntity(Location location, EntityType type);
	Item dropItem(Location location, ItemStack item);
	Block getBlockAt(int x, int y, int z);
	Block getBlockAt(Location location);
}
