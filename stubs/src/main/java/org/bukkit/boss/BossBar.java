// Stand-in for Bukkit's BossBar: a bar shown to some players.
package org.bukkit.boss;

import java.util.List;

import org.bukkit.entity.Player;

public interface BossBar {
	String getTitle();
	void setTitle(String title);
	void setProgress(double progress);
	double getProgress();
	void setVisible(boolean visible);
	void addPlayer(Player player);
	void removePlayer(Player player);
	List<Player> getPlayers();
}
