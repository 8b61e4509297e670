// Stand-in for the server's EntityHorse.
package net.minecraft.server.VERSION;

public class EntityHorse extends EntityCreature {
	public EntityHorse(World world) {
		super(world);
	}
}
