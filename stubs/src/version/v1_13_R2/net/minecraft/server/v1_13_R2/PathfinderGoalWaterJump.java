// Stand-in for the server's PathfinderGoalWaterJump (1.13): a water mob leaps out of the water now
// and then (there is no water on the stand-in).
package net.minecraft.server.v1_13_R2;

public class PathfinderGoalWaterJump extends PathfinderGoal {
	private final EntityCreature entity;

	/**
	 * The interval is ignored here; the server's goal uses it to space leaps.
	 */
	public PathfinderGoalWaterJump(EntityCreature entity, int interval) {
		this.entity = entity;
	}

	public boolean a() { return entity.isInWater(); }
}
