package su.quanezo.combatpets.utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The particle names that pet and food settings may name.
 */
public enum ParticleEffect {

	HEART,
	VILLAGER_HAPPY;

	/**
	 * Shows the particles to every player of the location's world within range blocks.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		Particle particle = Particle.valueOf(this.name());
		for (Player player : center.getWorld().getPlayers()) {
			if (player.getLocation().distance(center) > range) continue;
			player.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
		}
	}
}
