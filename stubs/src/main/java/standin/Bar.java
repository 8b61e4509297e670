// Stand-in for CraftBukkit's boss bar: title, progress and the players shown it.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class Bar implements BossBar {
	private String title;
	private double progress = 1D;
	private final List<Player> players = new ArrayList<>();

	Bar(String title) {
		this.title = title;
	}

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }

	public void setProgress(double progress) {
		if (progress < 0 || progress > 1) throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		this.progress = progress;
	}

	public double getProgress() { return progress; }

	/**
	 * Visibility is ignored in this stub, while CraftBukkit's bar hides itself from its players or
	 * shows itself to them.
	 */
	public void setVisible(boolean visible) {
	}

	public void addPlayer(Player p) {
		if (!players.contains(p)) players.add(p);
	}

	public void removePlayer(Player p) { players.remove(p); }
	public List<Player> getPlayers() { return new ArrayList<>(players); }
}
