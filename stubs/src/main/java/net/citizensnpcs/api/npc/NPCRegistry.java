// Stand-in for Citizens' NPC registry: NPCs by id (from 0, in creation order) and the NPC of an entity.
package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class NPCRegistry {
	private final List<NPC> npcs = new ArrayList<>();

	public NPC createNPC(EntityType type, String name) {
		NPC npc = new NPC(npcs.size(), type, name);
		npcs.add(npc);
		return npc;
	}

	public NPC getNPC(Entity entity) {
		if (entity == null) return null;
		for (NPC npc : npcs) {
			if (npc.isSpawned() && npc.getEntity().getUniqueId().equals(entity.getUniqueId())) return npc;
		}
		return null;
	}

	public boolean isNPC(Entity entity) {
		return getNPC(entity) != null;
	}
}
