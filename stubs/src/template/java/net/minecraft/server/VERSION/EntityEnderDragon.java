// Stand-in for the server's EntityEnderDragon.
package net.minecraft.server.VERSION;

public class EntityEnderDragon extends EntityInsentient {
	public EntityEnderDragon(World world) {
		super(world);
	}
}
