// Stand-in for Bukkit's Minecart entity interface: a minecart.
package org.bukkit.entity;

public interface Minecart extends Entity {
}
