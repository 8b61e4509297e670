// Stand-in for the server's EntityHorseMule.
package net.minecraft.server.VERSION;

public class EntityHorseMule extends EntityCreature {
	public EntityHorseMule(World world) {
		super(world);
	}
}
