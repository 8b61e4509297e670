// Stand-in for the server's EntityGiantZombie.
package net.minecraft.server.VERSION;

public class EntityGiantZombie extends EntityMonster {
	public EntityGiantZombie(World world) {
		super(world);
	}
}
