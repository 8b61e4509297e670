// Stand-in for Bukkit's Ageable: baby/adult with an age lock.
package org.bukkit.entity;

public interface Ageable extends LivingEntity {
	boolean isAdult();
	void setAdult();
	void setBaby();
	void setAgeLock(boolean lock);
}
