// Stand-in for the server's EntityHuman: a living player body.
package net.minecraft.server.VERSION;

public abstract class EntityHuman extends EntityLiving {
	public EntityHuman(World world) {
		super(world);
	}
}
