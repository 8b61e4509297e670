// Stand-in for the server's EntitySheep.
package net.minecraft.server.VERSION;

public class EntitySheep extends EntityCreature {
	public EntitySheep(World world) {
		super(world);
	}
}
