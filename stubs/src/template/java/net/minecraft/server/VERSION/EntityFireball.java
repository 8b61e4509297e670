// Stand-in for the server's EntityFireball: launched from its shooter along the given direction
// (flight and hit in ProjectileBase).
package net.minecraft.server.VERSION;

public abstract class EntityFireball extends ProjectileBase {
	/**
	 * Starts at 0 here, while CraftBukkit starts it at 1.
	 */
	public float bukkitYield;

	public EntityFireball(World world, EntityLiving shooter, double dx, double dy, double dz) {
		super(world);
		width = length = 1;
		setLocation(shooter.locX, shooter.locY, shooter.locZ, shooter.yaw, shooter.pitch);
		launch(shooter, dx, dy, dz);
	}
}
