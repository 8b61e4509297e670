/*
 * Names the particle kinds that settings can choose and shows one to nearby players. display maps
 * the constant to Bukkit's Particle by its name, so each constant must match a Particle name on
 * the running server or valueOf throws IllegalArgumentException.
 */
package su.quanezo.combatpets.utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The particle names that pet and food settings may name.
 */
public enum ParticleEffect {

	EXPLOSION_NORMAL,
	EXPLOSION_LARGE,
	EXPLOSION_HUGE,
	FIREWORKS_SPARK,
	WATER_BUBBLE,
	WATER_SPLASH,
	WATER_WAKE,
	SUSPENDED,
	CRIT,
	CRIT_MAGIC,
	SMOKE_NORMAL,
	SMOKE_LARGE,
	SPELL,
	SPELL_INSTANT,
	SPELL_MOB,
	SPELL_MOB_AMBIENT,
	SPELL_WITCH,
	DRIP_WATER,
	DRIP_LAVA,
	VILLAGER_ANGRY,
	VILLAGER_HAPPY,
	TOWN_AURA,
	NOTE,
	PORTAL,
	ENCHANTMENT_TABLE,
	FLAME,
	LAVA,
	CLOUD,
	REDSTONE,
	SNOWBALL,
	SNOW_SHOVEL,
	SLIME,
	HEART,
	ITEM_CRACK,
	BLOCK_CRACK,
	BLOCK_DUST,
	WATER_DROP,
	MOB_APPEARANCE,
	DRAGON_BREATH,
	END_ROD,
	DAMAGE_INDICATOR,
	SWEEP_ATTACK,
	FALLING_DUST,
	TOTEM,
	SPIT;

	/**
	 * Shows the particles to every player of the location's world within range blocks.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		Particle particle = Particle.valueOf(this.name());
		for (Player player : center.getWorld().getPlayers()) {
			// Only players in the center's world are checked, so distance never compares across
			// worlds; a player exactly at range still sees the particles.
			if (player.getLocation().distance(center) > range) continue;
			player.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
		}
	}
}
