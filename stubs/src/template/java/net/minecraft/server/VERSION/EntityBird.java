// Stand-in for the server's EntityBird.
package net.minecraft.server.VERSION;

public class EntityBird extends EntityCreature {
	public EntityBird(World world) {
		super(world);
	}
}
