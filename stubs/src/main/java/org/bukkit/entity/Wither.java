// Stand-in for Bukkit's Wither entity interface: the wither.
package org.bukkit.entity;

public interface Wither extends LivingEntity {
}
