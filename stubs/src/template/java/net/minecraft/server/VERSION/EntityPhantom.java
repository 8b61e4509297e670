// Stand-in for the server's EntityPhantom.
package net.minecraft.server.VERSION;

public class EntityPhantom extends EntityInsentient {
	public EntityPhantom(World world) {
		super(world);
	}
}
