package su.quanezo.combatpets.hooks;

import org.bukkit.entity.Entity;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.mobs.ActiveMob;

/**
 * HookManager builds this only while the MythicMobs hook is enabled.
 */
public class MythicMobsHook {

	public boolean isMythicMob(Entity e) {
		return MythicMobs.inst().getAPIHelper().isMythicMob(e);
	}
	
	/**
	 * The internal name of the mob's MythicMobs type (its key in the mob files), or null when the
	 * entity is not a mythic mob.
	 */
	public String getMythicNameByEntity(Entity e) {
		ActiveMob mob = MythicMobs.inst().getAPIHelper().getMythicMobInstance(e);
		if (mob == null) return null;
		return mob.getType().getInternalName();
	}
}
