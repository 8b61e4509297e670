// Stand-in for the Citizens plugin main class: owns the NPC registry and turns a right click on an NPC's
// entity (main-hand PlayerInteractEntityEvent) into Citizens' NPCRightClickEvent.
package net.citizensnpcs;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;

public class Citizens extends JavaPlugin implements Listener {
	private final NPCRegistry registry = new NPCRegistry();

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}

	public NPCRegistry getNPCRegistry() {
		return registry;
	}

	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		if (e.getHand() != EquipmentSlot.HAND) return; // one event per click, as the main hand's
		NPC npc = registry.getNPC(e.getRightClicked());
		if (npc != null) getServer().getPluginManager().callEvent(new NPCRightClickEvent(npc, e.getPlayer()));
	}
}
