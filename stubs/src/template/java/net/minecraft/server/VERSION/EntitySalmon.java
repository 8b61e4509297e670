// Stand-in for the server's EntitySalmon.
package net.minecraft.server.VERSION;

public class EntitySalmon extends EntityCreature {
	public EntitySalmon(World world) {
		super(world);
	}
}
