// Stand-in for the server's EntityPolarBear.
package net.minecraft.server.VERSION;

public class EntityPolarBear extends EntityCreature {
	public EntityPolarBear(World world) {
		super(world);
	}
}
