// Stand-in for the server's EntitySnowman.
package net.minecraft.server.VERSION;

public class EntitySnowman extends EntityCreature {
	public EntitySnowman(World world) {
		super(world);
	}
}
