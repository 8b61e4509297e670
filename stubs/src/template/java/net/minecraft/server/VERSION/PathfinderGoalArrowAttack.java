// Stand-in for the server's PathfinderGoalArrowAttack: while the mob has a live target it closes in
// until the target is within range, then shoots every interval (between the two given tick counts,
// shorter the closer the target).
package net.minecraft.server.VERSION;

public class PathfinderGoalArrowAttack extends PathfinderGoal {
	private final IRangedEntity shooter;
	private final EntityInsentient entity;
	private final double speed;
	private final int minInterval, maxInterval;
	private final float range;
	private int cooldown = -1;

	public PathfinderGoalArrowAttack(IRangedEntity shooter, double speed, int minInterval, int maxInterval, float range) {
		this.shooter = shooter;
		this.entity = (EntityInsentient) shooter;
		this.speed = speed;
		this.minInterval = minInterval;
		this.maxInterval = maxInterval;
		this.range = range;
		a(3);
	}

	public boolean a() {
		EntityLiving target = entity.getGoalTarget();
		return target != null && target.isAlive();
	}

	public void d() { cooldown = -1; }

	public void e() {
		EntityLiving target = entity.getGoalTarget();
		double dist = Math.sqrt(entity.h(target));
		entity.a(target, 30, 30);
		if (dist > range) {
			entity.getNavigation().a(target, speed);
			return;
		}
		entity.getNavigation().a(target, 0);
		double near = dist / range;
		if (cooldown < 0) cooldown = (int) (minInterval + near * (maxInterval - minInterval));
		if (cooldown-- == 0) {
			shooter.a(target, (float) Math.max(0.1, near));
			cooldown = (int) (minInterval + near * (maxInterval - minInterval));
		}
	}
}
