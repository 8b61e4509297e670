// Stand-in for the server's DamageSource: the Bukkit cause, the entity to blame and the entity that
// hit (the attacker, or its projectile).
package net.minecraft.server.VERSION;

import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class DamageSource {
	public static final DamageSource OUT_OF_WORLD = new DamageSource(DamageCause.VOID, null, null);
	public static final DamageSource FLY_INTO_WALL = new DamageSource(DamageCause.CONTACT, null, null);
	public static final DamageSource GENERIC = new DamageSource(DamageCause.CUSTOM, null, null);

	final DamageCause cause;
	private final Entity blame, hitter;

	DamageSource(DamageCause cause, Entity blame, Entity hitter) {
		this.cause = cause;
		this.blame = blame;
		this.hitter = hitter;
	}

	public static DamageSource mobAttack(EntityLiving attacker) { return attackBy(attacker); }

	// A hit by the entity itself, or by a projectile (blamed on its shooter).
	static DamageSource attackBy(Entity hitter) {
		Entity blame = hitter.blame();
		return new DamageSource(blame == hitter ? DamageCause.ENTITY_ATTACK : DamageCause.PROJECTILE, blame, hitter);
	}

	public Entity getEntity() { return blame; }
	Entity hitter() { return hitter; }
}
