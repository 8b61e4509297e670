// Stand-in for the server's EntitySmallFireball: a blaze's fireball (see EntityFireball).
package net.minecraft.server.VERSION;

public class EntitySmallFireball extends EntityFireball {
	public EntitySmallFireball(World world, EntityLiving shooter, double dx, double dy, double dz) {
		super(world, shooter, dx, dy, dz);
	}

	protected float damage() { return 5; }
}
