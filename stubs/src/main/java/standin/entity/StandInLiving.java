// Stand-in for CraftBukkit's CraftLivingEntity behaviour, once for every version: health and max
// health, damage (through the server entity's damage path), equipment, potion effects.
package standin.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class StandInLiving extends StandInEntity implements LivingEntity {
	private final Equipment equipment = new Equipment();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	protected StandInLiving(Handle.Living handle) {
		super(handle);
	}

	private Handle.Living living() { return (Handle.Living) handle; }

	public double getHealth() { return living().health(); }
	public void setHealth(double health) {
		if (health < 0 || health > getMaxHealth())
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", not " + health);
		living().health(health);
	}
	public double getMaxHealth() { return living().maxHealth(); }
	public void damage(double amount) { living().hurt(amount, null); }
	public void damage(double amount, Entity source) { living().hurt(amount, handleOf(source)); }
	public Location getEyeLocation() { return getLocation().add(0, handle.height() * 0.85, 0); }
	public EntityEquipment getEquipment() { return equipment; }

	// Without force an effect of the same type stays.
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (!force && effects.containsKey(effect.getType())) return false;
		effects.put(effect.getType(), effect);
		return true;
	}
	public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
	/**
	 * Nothing here counts down an effect's duration, so effects stay until replaced, whereas on
	 * the server they wear off.
	 */
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
}
