// Stand-in for Citizens' static API entry: the registry of the loaded Citizens plugin.
package net.citizensnpcs.api;

import org.bukkit.Bukkit;

import net.citizensnpcs.Citizens;
import net.citizensnpcs.api.npc.NPCRegistry;

public final class CitizensAPI {
	private CitizensAPI() {
	}

	public static NPCRegistry getNPCRegistry() {
		return ((Citizens) Bukkit.getPluginManager().getPlugin("Citizens")).getNPCRegistry();
	}
}
