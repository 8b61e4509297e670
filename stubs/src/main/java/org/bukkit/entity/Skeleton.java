// Stand-in for Bukkit's Skeleton with the 1.10 skeleton type.
package org.bukkit.entity;

public interface Skeleton extends LivingEntity {
	void setSkeletonType(SkeletonType type);

	enum SkeletonType { NORMAL, WITHER, STRAY }
}
