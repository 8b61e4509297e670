// Stand-in for Bukkit's Stray entity interface: a stray.
package org.bukkit.entity;

public interface Stray extends Skeleton {
}
