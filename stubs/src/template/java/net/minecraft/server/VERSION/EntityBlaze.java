// Stand-in for the server's EntityBlaze: a monster (its charging look, a(boolean), is not modelled).
package net.minecraft.server.VERSION;

public class EntityBlaze extends EntityMonster {
	public EntityBlaze(World world) {
		super(world);
	}

	public void a(boolean charging) {
	}
}
