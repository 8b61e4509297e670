// Stand-in for the server's EntityChicken.
package net.minecraft.server.VERSION;

public class EntityChicken extends EntityCreature {
	public EntityChicken(World world) {
		super(world);
	}
}
