// Stand-in for the server's EntityTurtle.
package net.minecraft.server.VERSION;

public class EntityTurtle extends EntityCreature {
	public EntityTurtle(World world) {
		super(world);
	}
}
