// Stand-in for Bukkit's PlayerChangedWorldEvent: a player moved to another world.
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent {
	/**
	 * Drops from, which Bukkit keeps and returns from getFrom.
	 */
	public PlayerChangedWorldEvent(Player player, World from) {
		super(player);
	}
}
