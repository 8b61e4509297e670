// Stand-in for CraftBukkit's CraftArrow behaviour, once for every version: an arrow and its shooter.
package standin.entity;

import org.bukkit.entity.Arrow;
import org.bukkit.projectiles.ProjectileSource;

public abstract class StandInArrow extends StandInEntity implements Arrow {
	private ProjectileSource shooter;

	protected StandInArrow(Handle handle) {
		super(handle);
	}

	public ProjectileSource getShooter() { return shooter; }
	public void setShooter(ProjectileSource shooter) { this.shooter = shooter; }
}
