// Stand-in for the server's EntityOcelot.
package net.minecraft.server.VERSION;

public class EntityOcelot extends EntityCreature {
	public EntityOcelot(World world) {
		super(world);
	}
}
