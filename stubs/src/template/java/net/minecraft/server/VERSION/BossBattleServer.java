// Stand-in for the server's BossBattleServer: a boss's health bar (no clients here to show it to).
package net.minecraft.server.VERSION;

public class BossBattleServer {
	public void setVisible(boolean visible) {
	}
}
