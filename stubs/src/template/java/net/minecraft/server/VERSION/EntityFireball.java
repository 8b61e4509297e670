// Stand-in for the server's EntityFireball: flies straight from its shooter along the given
// direction, one block a tick; the first other living entity whose box it comes within half a
// block of takes the fireball's damage (blamed on the shooter) and the fireball is gone. It burns
// out after 100 ticks.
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

	// Within half a block of the other's box.
	private boolean touches(Entity e) {
		return Math.abs(e.locX - locX) <= e.width / 2 + 0.5 && Math.abs(e.locZ - locZ) <= e.width / 2 + 0.5
				&& locY >= e.locY - 0.5 && locY <= e.locY + e.length + 0.5;
	}

	@Override
	public void tick() {
		super.tick();
		locX += dirX;
		locY += dirY;
		locZ += dirZ;
		for (Entity e : world.entityList) {
			if (e != shooter && e instanceof EntityLiving && !e.dead && touches(e)) {
				((EntityLiving) e).damageEntity(DamageSource.attackBy(this), damage());
				despawn();
				return;
			}
		}
		if (++age >= 100) despawn();
	}
}
