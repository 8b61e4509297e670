// Stand-in for the server's PathfinderGoalRandomSwim (1.13): about once per interval ticks the mob
// heads for a random spot up to 10 blocks away.
package net.minecraft.server.v1_13_R2;

public class PathfinderGoalRandomSwim extends PathfinderGoal {
	private final EntityCreature entity;
	private final double speed;
	private final int interval;

	public PathfinderGoalRandomSwim(EntityCreature entity, double speed, int interval) {
		this.entity = entity;
		this.speed = speed;
		this.interval = interval;
		a(1);
	}

	public boolean a() { return entity.getGoalTarget() == null && entity.getRandom().nextInt(interval) == 0; }
	public boolean b() { return entity.getControllerMove().b(); }

	public void c() {
		java.util.Random r = entity.getRandom();
		entity.getControllerMove().a(entity.locX + r.nextInt(21) - 10, entity.locY + r.nextInt(7) - 3, entity.locZ + r.nextInt(21) - 10, speed);
	}
}
