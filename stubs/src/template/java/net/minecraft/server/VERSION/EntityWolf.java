// Stand-in for the server's EntityWolf.
package net.minecraft.server.VERSION;

public class EntityWolf extends EntityCreature {
	public EntityWolf(World world) {
		super(world);
	}
}
