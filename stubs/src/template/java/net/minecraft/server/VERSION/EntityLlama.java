// Stand-in for the server's EntityLlama.
package net.minecraft.server.VERSION;

public class EntityLlama extends EntityCreature {
	public EntityLlama(World world) {
		super(world);
	}
}
