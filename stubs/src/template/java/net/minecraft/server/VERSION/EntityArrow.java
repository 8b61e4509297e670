// Stand-in for the server's EntityArrow: a shot arrow (its shooter is kept by its Bukkit Arrow).
package net.minecraft.server.VERSION;

import org.bukkit.craftbukkit.VERSION.entity.CraftEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public class EntityArrow extends Entity {
	public EntityArrow(World world) {
		super(world);
		width = length = 0.5F;
	}

	@Override
	protected CraftEntity makeBukkitEntity() { return new CraftEntity.Arrow(this); }

	@Override
	Entity blame() {
		ProjectileSource shooter = ((Projectile) getBukkitEntity()).getShooter();
		return shooter instanceof CraftEntity ? ((CraftEntity) shooter).getHandle() : this;
	}
}
