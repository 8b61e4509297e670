// Stand-in for Bukkit's Tameable: tamed flag and owner.
package org.bukkit.entity;

public interface Tameable {
	boolean isTamed();
	void setTamed(boolean tamed);
	AnimalTamer getOwner();
	void setOwner(AnimalTamer owner);
}
