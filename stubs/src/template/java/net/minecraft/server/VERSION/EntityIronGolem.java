// Stand-in for the server's EntityIronGolem.
package net.minecraft.server.VERSION;

public class EntityIronGolem extends EntityCreature {
	public EntityIronGolem(World world) {
		super(world);
	}
}
