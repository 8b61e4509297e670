// Stand-in for Bukkit's Creeper: charged (powered) flag.
package org.bukkit.entity;

public interface Creeper extends LivingEntity {
	boolean isPowered();
	void setPowered(boolean powered);
}
