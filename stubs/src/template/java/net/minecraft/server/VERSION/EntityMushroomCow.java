// Stand-in for the server's EntityMushroomCow.
package net.minecraft.server.VERSION;

public class EntityMushroomCow extends EntityCreature {
	public EntityMushroomCow(World world) {
		super(world);
	}
}
