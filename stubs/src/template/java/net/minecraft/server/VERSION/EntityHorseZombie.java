// Stand-in for the server's EntityHorseZombie.
package net.minecraft.server.VERSION;

public class EntityHorseZombie extends EntityCreature {
	public EntityHorseZombie(World world) {
		super(world);
	}
}
