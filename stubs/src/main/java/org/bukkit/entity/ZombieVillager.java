// Stand-in for Bukkit's ZombieVillager: a zombie that keeps a villager profession.
package org.bukkit.entity;

public interface ZombieVillager extends Zombie {
}
