// Stand-in for Bukkit's ChestedHorse entity interface: a horse that can carry a chest.
package org.bukkit.entity;

public interface ChestedHorse extends AbstractHorse {
}
