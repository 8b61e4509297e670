// Stand-in for the server's BossBattleServer: a boss's health bar, shown or hidden.
package net.minecraft.server.VERSION;

public class BossBattleServer {
	private boolean visible = true;

	public void setVisible(boolean visible) { this.visible = visible; }
}
