// Stand-in for the server's EntityHorseSkeleton.
package net.minecraft.server.VERSION;

public class EntityHorseSkeleton extends EntityCreature {
	public EntityHorseSkeleton(World world) {
		super(world);
	}
}
