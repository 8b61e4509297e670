// Stand-in for the server's EntityPig.
package net.minecraft.server.VERSION;

public class EntityPig extends EntityCreature {
	public EntityPig(World world) {
		super(world);
	}
}
