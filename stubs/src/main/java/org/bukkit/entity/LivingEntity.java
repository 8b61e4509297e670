// Stand-in for Bukkit's LivingEntity API: health, equipment, potion effects, damage.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
	double getHealth();
	void setHealth(double health);
	double getMaxHealth();
	void damage(double amount);
	void damage(double amount, Entity source);
	Location getEyeLocation();
	EntityEquipment getEquipment();
	boolean addPotionEffect(PotionEffect effect, boolean force);
	boolean hasPotionEffect(PotionEffectType type);
	Collection<PotionEffect> getActivePotionEffects();
}
