// Stand-in for the server's EntityZombieHusk.
package net.minecraft.server.VERSION;

public class EntityZombieHusk extends EntityMonster {
	public EntityZombieHusk(World world) {
		super(world);
	}
}
