// Stand-in for Bukkit's Arrow: a projectile shot by a bow.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
