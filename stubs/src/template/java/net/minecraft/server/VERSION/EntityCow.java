// Stand-in for the server's EntityCow.
package net.minecraft.server.VERSION;

public class EntityCow extends EntityCreature {
	public EntityCow(World world) {
		super(world);
	}
}
