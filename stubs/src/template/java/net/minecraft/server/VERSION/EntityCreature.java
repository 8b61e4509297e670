// Stand-in for the server's EntityCreature: a mob that walks about.
package net.minecraft.server.VERSION;

public class EntityCreature extends EntityInsentient {
	public EntityCreature(World world) {
		super(world);
	}
}
