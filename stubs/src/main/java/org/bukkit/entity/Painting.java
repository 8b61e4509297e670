// Stand-in for Bukkit's Painting entity interface: a painting.
package org.bukkit.entity;

public interface Painting extends Entity {
}
