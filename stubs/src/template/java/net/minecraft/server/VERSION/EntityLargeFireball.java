// Stand-in for the server's EntityLargeFireball: a ghast's fireball (see EntityFireball); it hits
// harder the bigger its explosion yield.
package net.minecraft.server.VERSION;

public class EntityLargeFireball extends EntityFireball {
	public float yield = 1;

	public EntityLargeFireball(World world, EntityLiving shooter, double dx, double dy, double dz) {
		super(world, shooter, dx, dy, dz);
	}

	protected float damage() { return 6 * yield; }
}
