// Stand-in for the server's PathfinderGoalFloat: in water the mob rises.
package net.minecraft.server.VERSION;

public class PathfinderGoalFloat extends PathfinderGoal {
	private final EntityInsentient entity;

	public PathfinderGoalFloat(EntityInsentient entity) {
		this.entity = entity;
		a(4);
	}

	/**
	 * Water only here; the server's goal also floats in lava.
	 */
	public boolean a() { return entity.isInWater(); }
	public void e() { entity.motY += 0.04; }
}
