package su.quanezo.combatpets.hooks;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import net.citizensnpcs.api.event.NPCRightClickEvent;

import su.quanezo.combatpets.CombatPets;

/**
 * Opens the main shop when a player right-clicks the Citizens NPC whose id is Shop.NpcId. This
 * works even when Shop.DisableCommand turns the shop command off.
 */
public class CitizensListener implements Listener {

	private CombatPets plugin;

	public CitizensListener(CombatPets plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onNpcClick(NPCRightClickEvent e) {
		// Registered once and kept across reloads, so it checks the hook state on every click.
		if (!Hook.CITIZENS.isEnabled()) return;
		// Clicks on any other NPC are ignored.
		if (e.getNPC().getId() != plugin.getCM().getCFG().shop_npcId) return;
		plugin.getShopManager().openMain(e.getClicker());
	}
}
