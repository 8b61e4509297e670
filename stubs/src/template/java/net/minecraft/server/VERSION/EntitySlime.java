// Stand-in for the server's EntitySlime, whose own move controller (its first nested class) also
// takes the direction to hop in.
package net.minecraft.server.VERSION;

public class EntitySlime extends EntityInsentient {
	public EntitySlime(World world) {
		super(world);
		moveController = new ControllerMoveSlime(this);
	}

	static class ControllerMoveSlime extends ControllerMove {
		ControllerMoveSlime(EntitySlime slime) {
			super(slime);
		}

		// Faces the yaw; whether it hops to attack does not matter here.
		void a(float yaw, boolean aggressive) { entity.yaw = yaw; }
	}
}
