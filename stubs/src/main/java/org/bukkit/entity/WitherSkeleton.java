// Stand-in for Bukkit's WitherSkeleton entity interface: a wither skeleton.
package org.bukkit.entity;

public interface WitherSkeleton extends Skeleton {
}
