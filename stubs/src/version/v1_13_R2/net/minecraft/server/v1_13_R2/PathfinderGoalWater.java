// Stand-in for the server's PathfinderGoalWater (1.13): a water mob keeps to water (there is none
// on the stand-in).
package net.minecraft.server.v1_13_R2;

public class PathfinderGoalWater extends PathfinderGoal {
	private final EntityCreature entity;

	public PathfinderGoalWater(EntityCreature entity) {
		this.entity = entity;
	}

	public boolean a() { return entity.isInWater(); }
}
