// Stand-in for the server's EntityZombie.
package net.minecraft.server.VERSION;

public class EntityZombie extends EntityMonster {
	public EntityZombie(World world) {
		super(world);
	}
}
