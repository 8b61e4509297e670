// Stand-in for the server's DamageSource: the entity that hit (an attacker or its projectile), if any.
package net.minecraft.server.VERSION;

public class DamageSource {
	/**
	 * These differ only by identity; the server's carry names and flags too.
	 */
	public static final DamageSource OUT_OF_WORLD = new DamageSource(null);
	public static final DamageSource FLY_INTO_WALL = new DamageSource(null);
	public static final DamageSource GENERIC = new DamageSource(null);

	final Entity hitter;

	DamageSource(Entity hitter) {
		this.hitter = hitter;
	}

	public static DamageSource mobAttack(EntityLiving attacker) { return new DamageSource(attacker); }
}
