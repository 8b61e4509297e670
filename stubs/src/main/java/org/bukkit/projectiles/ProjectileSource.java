// Stand-in for Bukkit's ProjectileSource: what can shoot a projectile (living entities).
package org.bukkit.projectiles;

public interface ProjectileSource {
}
