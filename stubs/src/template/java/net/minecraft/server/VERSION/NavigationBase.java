// Stand-in only: the version-independent part of the server's NavigationAbstract (which adds the
// version's names). No path finding: while it has a target entity and a speed above 0, it sends
// the mob straight at the target's current position through the move controller.
package net.minecraft.server.VERSION;

public abstract class NavigationBase {
	protected final EntityInsentient entity;
	private Entity target;
	private double speed;

	public NavigationBase(EntityInsentient entity, World world) {
		this.entity = entity;
	}

	// Heads for the entity; false when there is none.
	public boolean a(Entity target, double speed) {
		this.target = target;
		this.speed = speed;
		return target != null;
	}

	// Whether the mob can be steered now.
	protected boolean b() { return true; }

	protected void stop() { target = null; }

	void tick() {
		if (target != null && target.dead) stop();
		if (target == null || speed <= 0 || !b()) return;
		entity.getControllerMove().a(target.locX, target.locY, target.locZ, speed);
	}
}
