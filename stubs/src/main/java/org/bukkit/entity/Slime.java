// Stand-in for Bukkit's Slime: its size.
package org.bukkit.entity;

public interface Slime extends LivingEntity {
	int getSize();
	void setSize(int size);
}
