// Stand-in for the server's EntityHorseDonkey.
package net.minecraft.server.VERSION;

public class EntityHorseDonkey extends EntityCreature {
	public EntityHorseDonkey(World world) {
		super(world);
	}
}
