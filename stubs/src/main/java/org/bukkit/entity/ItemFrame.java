// Stand-in for Bukkit's ItemFrame entity interface: an item frame.
package org.bukkit.entity;

public interface ItemFrame extends Entity {
}
