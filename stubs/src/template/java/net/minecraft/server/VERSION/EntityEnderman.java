// Stand-in for the server's EntityEnderman.
package net.minecraft.server.VERSION;

public class EntityEnderman extends EntityMonster {
	public EntityEnderman(World world) {
		super(world);
	}
}
