// Stand-in for the server's EntitySkeleton: a monster that shoots arrows.
package net.minecraft.server.VERSION;

public class EntitySkeleton extends EntityMonster implements IRangedEntity {
	public EntitySkeleton(World world) {
		super(world);
	}

	public void a(EntityLiving target, float power) { shoot(target); }
}
