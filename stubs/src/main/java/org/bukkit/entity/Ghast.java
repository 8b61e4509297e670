// Stand-in for Bukkit's Ghast entity interface: a ghast.
package org.bukkit.entity;

public interface Ghast extends LivingEntity {
}
