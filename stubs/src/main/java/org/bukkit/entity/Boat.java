// Stand-in for Bukkit's Boat entity interface: a boat.
package org.bukkit.entity;

public interface Boat extends Entity {
}
