// Stand-in for Bukkit's ZombieHorse entity interface: a zombie horse.
package org.bukkit.entity;

public interface ZombieHorse extends AbstractHorse {
}
