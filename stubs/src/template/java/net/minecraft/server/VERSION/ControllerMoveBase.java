// Stand-in only: the version-independent part of the server's ControllerMove (which adds the
// version's names). It keeps a wanted position and each tick moves the mob straight toward it by
// speed x its movement-speed attribute, facing that way; on arrival the wish is done.
package net.minecraft.server.VERSION;

public abstract class ControllerMoveBase {
	protected final EntityInsentient entity;
	protected double x, y, z, speed;
	protected boolean wanted;

	public ControllerMoveBase(EntityInsentient entity) {
		this.entity = entity;
	}

	public void a(double x, double y, double z, double speed) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.speed = speed;
		wanted = true;
	}

	public double d() { return x; }
	public double e() { return y; }
	public double f() { return z; }

	void tick() {
		if (!wanted) return;
		double dx = x - entity.locX, dy = y - entity.locY, dz = z - entity.locZ;
		double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
		double step = speed * entity.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).getValue();
		entity.moveSpeed = (float) step;
		if (dx != 0 || dz != 0) entity.yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
		if (dist <= step) {
			entity.locX = x;
			entity.locY = y;
			entity.locZ = z;
			wanted = false;
		} else {
			entity.locX += dx / dist * step;
			entity.locY += dy / dist * step;
			entity.locZ += dz / dist * step;
		}
	}
}
