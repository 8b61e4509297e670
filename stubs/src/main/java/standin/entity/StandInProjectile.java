// Stand-in for CraftBukkit's CraftProjectile behaviour, once for every version: something shot
// (an arrow, a fireball) and its shooter.
package standin.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public abstract class StandInProjectile extends StandInEntity implements Projectile {
	private ProjectileSource shooter;

	protected StandInProjectile(Handle handle) {
		super(handle);
	}

	public ProjectileSource getShooter() { return shooter; }
	/**
	 * Kept here only; CraftProjectile also sets it on the server entity.
	 */
	public void setShooter(ProjectileSource shooter) { this.shooter = shooter; }
}
