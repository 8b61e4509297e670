// Stand-in for the server's EntitySlime: its size sets its box; its own move controller (its
// first nested class) takes the direction to hop in.
package net.minecraft.server.VERSION;

public class EntitySlime extends EntityInsentient {
	private int size;

	public EntitySlime(World world) {
		super(world);
		moveController = new ControllerMoveSlime(this);
		setSize(1);
	}

	public int getSize() { return size; }
	public void setSize(int size) {
		// Only the box changes; the server also sets health and speed.
		this.size = size;
		width = length = 0.5F * size;
	}

	static class ControllerMoveSlime extends ControllerMove {
		ControllerMoveSlime(EntitySlime slime) {
			super(slime);
		}

		// Faces the yaw; whether it hops to attack does not matter here.
		void a(float yaw, boolean aggressive) { entity.yaw = yaw; }

		// A slime hops the way it faces (not toward the wanted position), and up or down to its height.
		@Override
		void tick() {
			if (!wanted) return;
			wanted = false;
			double step = speed * entity.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).getValue();
			entity.locX -= Math.sin(Math.toRadians(entity.yaw)) * step;
			entity.locZ += Math.cos(Math.toRadians(entity.yaw)) * step;
			entity.locY += Math.max(-step, Math.min(step, y - entity.locY));
		}
	}
}
