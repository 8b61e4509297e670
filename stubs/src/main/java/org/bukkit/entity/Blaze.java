// Stand-in for Bukkit's Blaze entity interface: a blaze.
package org.bukkit.entity;

public interface Blaze extends LivingEntity {
}
