// Stand-in for Bukkit's Player API: an online player (messages, permissions, sounds, particles, inventory).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, AnimalTamer, OfflinePlayer {
	String getDisplayName();
	void playSound(Location location, Sound sound, float volume, float pitch);
	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
}
