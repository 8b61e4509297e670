// Stand-in for Bukkit's Pig: saddle flag.
package org.bukkit.entity;

public interface Pig extends Ageable {
	void setSaddle(boolean saddled);
}
