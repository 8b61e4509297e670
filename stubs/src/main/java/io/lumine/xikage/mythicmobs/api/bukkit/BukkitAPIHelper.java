// Stand-in for MythicMobs' Bukkit API helper: which entities are active mythic mobs, and of which type.
// registerMythicMob is the stand-in's way to make an entity a mythic mob (MythicMobs does it when it spawns one).
package io.lumine.xikage.mythicmobs.api.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Entity;

import io.lumine.xikage.mythicmobs.mobs.ActiveMob;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

public class BukkitAPIHelper {
	private final Map<UUID, ActiveMob> active = new HashMap<>();

	public ActiveMob registerMythicMob(Entity entity, String internalName) {
		ActiveMob mob = new ActiveMob(new MythicMob(internalName));
		active.put(entity.getUniqueId(), mob);
		return mob;
	}

	public boolean isMythicMob(Entity entity) {
		return getMythicMobInstance(entity) != null;
	}

	public ActiveMob getMythicMobInstance(Entity entity) {
		return entity == null ? null : active.get(entity.getUniqueId());
	}
}
