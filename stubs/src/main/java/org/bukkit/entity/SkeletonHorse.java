// Stand-in for Bukkit's SkeletonHorse entity interface: a skeleton horse.
package org.bukkit.entity;

public interface SkeletonHorse extends AbstractHorse {
}
