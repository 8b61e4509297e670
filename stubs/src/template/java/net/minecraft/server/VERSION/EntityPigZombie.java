// Stand-in for the server's EntityPigZombie.
package net.minecraft.server.VERSION;

public class EntityPigZombie extends EntityMonster {
	public EntityPigZombie(World world) {
		super(world);
	}
}
