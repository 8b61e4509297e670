// Stand-in for the server's EntityPufferFish.
package net.minecraft.server.VERSION;

public class EntityPufferFish extends EntityCreature {
	public EntityPufferFish(World world) {
		super(world);
	}
}
