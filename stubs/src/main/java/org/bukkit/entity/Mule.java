// Stand-in for Bukkit's Mule entity interface: a mule.
package org.bukkit.entity;

public interface Mule extends ChestedHorse {
}
