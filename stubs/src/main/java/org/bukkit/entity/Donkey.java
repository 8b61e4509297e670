// Stand-in for Bukkit's Donkey entity interface: a donkey.
package org.bukkit.entity;

public interface Donkey extends ChestedHorse {
}
