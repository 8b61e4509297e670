// Stand-in for CraftBukkit's boss bar: title, colour, style, flags, progress, visibility and the players shown it.
package standin;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class Bar implements BossBar {
	private String title;
	private BarColor color;
	private BarStyle style;
	private final Set<BarFlag> flags = EnumSet.noneOf(BarFlag.class);
	private double progress = 1;
	private boolean visible = true;
	private final List<Player> players = new ArrayList<>();

	Bar(String title, BarColor color, BarStyle style, BarFlag... flags) {
		this.title = title;
		this.color = color;
		this.style = style;
		for (BarFlag f : flags) this.flags.add(f);
	}

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public BarColor getColor() { return color; }
	public BarStyle getStyle() { return style; }
	public boolean hasFlag(BarFlag flag) { return flags.contains(flag); }
	public double getProgress() { return progress; }

	public void setProgress(double progress) {
		if (progress < 0 || progress > 1) throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		this.progress = progress;
	}

	public boolean isVisible() { return visible; }
	public void setVisible(boolean visible) { this.visible = visible; }

	public void addPlayer(Player p) {
		if (!players.contains(p)) players.add(p);
	}

	public void removePlayer(Player p) { players.remove(p); }
	public List<Player> getPlayers() { return new ArrayList<>(players); }
}
