/*
 * Asks the Citizens NPC registry whether an entity is an NPC. HookManager creates it only while
 * the Citizens hook is enabled.
 */
package su.quanezo.combatpets.hooks;

import org.bukkit.entity.Entity;

import net.citizensnpcs.api.CitizensAPI;

public class CitizensHook {

	public boolean isNPC(Entity e) {
		return CitizensAPI.getNPCRegistry().isNPC(e);
	}
}
