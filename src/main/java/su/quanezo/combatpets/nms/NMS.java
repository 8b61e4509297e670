/*
 * Declares the version-specific operations the plugin calls on pet entities: spawning one for an
 * owner, updating it, setting its target, returning it, refreshing its name, and a load step.
 */
package su.quanezo.combatpets.nms;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.manager.objects.MPlayerPet;

public interface NMS {
	
	public LivingEntity SpawnCreature(Player owner, MPlayerPet mpp, CombatPets instance);

	public void update(LivingEntity pet, CombatPets instance);
	
	public void setTarget(LivingEntity pet, LivingEntity target);
	
	public void returnPet(LivingEntity pet);
	
	public void nameUpdate(LivingEntity pet);

	public void load();
}
