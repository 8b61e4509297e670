// Stand-in for the server's EntityDolphin.
package net.minecraft.server.VERSION;

public class EntityDolphin extends EntityCreature {
	public EntityDolphin(World world) {
		super(world);
	}
}
