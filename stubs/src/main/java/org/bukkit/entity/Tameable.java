// Stand-in for Bukkit's Tameable: tamed flag and owner.
package org.bukkit.entity;

public interface Tameable {
	void setTamed(boolean tamed);
	void setOwner(AnimalTamer owner);
}
