// Stand-in for Bukkit's PigZombie entity interface: a zombie pigman.
package org.bukkit.entity;

public interface PigZombie extends Zombie {
}
