// Stand-in for the server's EntityFireball: flies straight from its shooter along the given
// direction, one block a tick; the first other living entity it comes within a block of takes the
// fireball's damage (blamed on the shooter) and the fireball is gone. It burns out after 100 ticks.
package net.minecraft.server.VERSION;

public abstract class EntityFireball extends Entity {
	public EntityLiving shooter;
	public float bukkitYield;
	private final double dirX, dirY, dirZ;
	private int age;

	public EntityFireball(World world, EntityLiving shooter, double dx, double dy, double dz) {
		super(world);
		this.shooter = shooter;
		width = length = 1;
		double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
		dirX = len == 0 ? 0 : dx / len;
		dirY = len == 0 ? 0 : dy / len;
		dirZ = len == 0 ? 0 : dz / len;
		setLocation(shooter.locX, shooter.locY, shooter.locZ, shooter.yaw, shooter.pitch);
	}

	protected abstract float damage();

	@Override
	Entity blame() { return shooter; }

	@Override
	public void tick() {
		super.tick();
		locX += dirX;
		locY += dirY;
		locZ += dirZ;
		for (Entity e : world.entityList) {
			if (e != shooter && e instanceof EntityLiving && !e.dead && h(e) <= 1) {
				((EntityLiving) e).damageEntity(DamageSource.attackBy(this), damage());
				despawn();
				return;
			}
		}
		if (++age >= 100) despawn();
	}
}
