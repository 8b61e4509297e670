// Stand-in for the server's PathfinderGoalBreath (1.13): a water mob out of air swims up. The
// stand-in has no water, so it never needs to.
package net.minecraft.server.v1_13_R2;

public class PathfinderGoalBreath extends PathfinderGoal {
	private final EntityCreature entity;

	public PathfinderGoalBreath(EntityCreature entity) {
		this.entity = entity;
	}

	public boolean a() { return entity.isInWater(); }
}
