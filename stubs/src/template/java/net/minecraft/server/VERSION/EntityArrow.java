// Stand-in for the server's EntityArrow: an arrow (flight and hit in ProjectileBase) that hits
// with its damage.
package net.minecraft.server.VERSION;

import org.bukkit.craftbukkit.VERSION.entity.CraftEntity;

public class EntityArrow extends ProjectileBase {
	float damage = 2;

	public EntityArrow(World world) {
		super(world);
		width = length = 0.5F;
	}

	@Override
	protected CraftEntity makeBukkitEntity() { return new CraftEntity.Arrow(this); }

	protected float damage() { return damage; }
}
