package su.quanezo.combatpets.nms;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.manager.objects.MPlayerPet;

/**
 * Version-specific bridge to server internals; each server version supplies its own
 * implementation, loaded once through load().
 */
public interface NMS {
	
	public LivingEntity SpawnCreature(Player noob, MPlayerPet mpp, CombatPets instance);

	public void update(LivingEntity arg1, CombatPets instance);
	
	public void setTarget(LivingEntity silverfish, LivingEntity target);
	
	public void returnPet(LivingEntity silverfish);
	
	public void nameUpdate(LivingEntity silverfish);

	public void load();
}
