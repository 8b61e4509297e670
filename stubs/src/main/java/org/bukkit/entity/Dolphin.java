// Stand-in for Bukkit's Dolphin entity interface: a dolphin (1.13).
package org.bukkit.entity;

public interface Dolphin extends LivingEntity {
}
