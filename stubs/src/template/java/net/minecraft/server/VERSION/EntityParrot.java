// Stand-in for the server's EntityParrot.
package net.minecraft.server.VERSION;

public class EntityParrot extends EntityBird {
	public EntityParrot(World world) {
		super(world);
	}
}
