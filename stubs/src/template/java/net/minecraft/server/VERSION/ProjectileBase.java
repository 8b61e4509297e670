// Stand-in only: what arrows and fireballs share. The shooter is kept by the Bukkit Projectile.
// Once launched it flies straight, one block a tick; the first living entity other than its
// shooter whose box it comes within half a block of is hit (with this as the damager) and the shot
// is gone. It gives up after 100 ticks. Not launched, it stays put.
package net.minecraft.server.VERSION;

import org.bukkit.craftbukkit.VERSION.entity.CraftEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public abstract class ProjectileBase extends Entity {
	private double dirX, dirY, dirZ;
	private int age;

	ProjectileBase(World world) {
		super(world);
	}

	@Override
	protected CraftEntity makeBukkitEntity() { return new CraftEntity.Shot(this); }

	protected abstract float damage();

	// Sets off from the shooter along (dx, dy, dz).
	void launch(EntityLiving shooter, double dx, double dy, double dz) {
		((Projectile) getBukkitEntity()).setShooter((LivingEntity) shooter.getBukkitEntity());
		double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (len == 0) return;
		dirX = dx / len;
		dirY = dy / len;
		dirZ = dz / len;
	}

	private Entity shooter() {
		ProjectileSource shooter = ((Projectile) getBukkitEntity()).getShooter();
		return shooter instanceof CraftEntity ? ((CraftEntity) shooter).getHandle() : this;
	}

	private boolean touches(Entity e) {
		return Math.abs(e.locX - locX) <= e.width / 2 + 0.5 && Math.abs(e.locZ - locZ) <= e.width / 2 + 0.5
				&& locY >= e.locY - 0.5 && locY <= e.locY + e.length + 0.5;
	}

	@Override
	public void tick() {
		super.tick();
		if (dirX == 0 && dirY == 0 && dirZ == 0) return;
		// No gravity here, unlike the server, where arrows drop as they fly.
		locX += dirX;
		locY += dirY;
		locZ += dirZ;
		Entity shooter = shooter();
		for (Entity e : world.entityList) {
			if (e != shooter && e instanceof EntityLiving && !e.dead && touches(e)) {
				((EntityLiving) e).damageEntity(new DamageSource(this), damage());
				despawn();
				return;
			}
		}
		if (++age >= 100) despawn();
	}
}
