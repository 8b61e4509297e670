// Stand-in for Bukkit's PlayerArmorStandManipulateEvent: a player right-clicked an armor stand. As in Bukkit it
// has its own handler list: PlayerInteractEntityEvent handlers do not get it.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class PlayerArmorStandManipulateEvent extends PlayerInteractEntityEvent {
	public PlayerArmorStandManipulateEvent(Player who, ArmorStand clicked) {
		super(who, clicked);
	}

	@Override
	public ArmorStand getRightClicked() { return (ArmorStand) clickedEntity; }
}
