// Stand-in for the server's EntityTropicalFish.
package net.minecraft.server.VERSION;

public class EntityTropicalFish extends EntityCreature {
	public EntityTropicalFish(World world) {
		super(world);
	}
}
