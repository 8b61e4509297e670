// Stand-in for Bukkit's Projectile: something shot by a shooter.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
	ProjectileSource getShooter();
	void setShooter(ProjectileSource shooter);
}
