// Stand-in for the server's EntityBlaze: a monster whose a(boolean) marks it as charging.
package net.minecraft.server.VERSION;

public class EntityBlaze extends EntityMonster {
	private boolean charging;

	public EntityBlaze(World world) {
		super(world);
	}

	public void a(boolean charging) { this.charging = charging; }
}
