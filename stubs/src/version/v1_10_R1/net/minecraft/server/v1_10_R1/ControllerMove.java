// Stand-in for the server's ControllerMove with the v1_10_R1 name for "has a wanted position"; see
// ControllerMoveBase.
package net.minecraft.server.v1_10_R1;

public class ControllerMove extends ControllerMoveBase {
	public ControllerMove(EntityInsentient entity) {
		super(entity);
	}

	public boolean a() { return wanted; }
}
