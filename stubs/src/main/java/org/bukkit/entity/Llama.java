// Stand-in for Bukkit's Llama entity interface: a llama.
package org.bukkit.entity;

public interface Llama extends ChestedHorse {
}
