// Stand-in for the server's ControllerMove with this version's name for "has a wanted position"
// (the template copy serves 1.12 and 1.13); see ControllerMoveBase.
package net.minecraft.server.VERSION;

public class ControllerMove extends ControllerMoveBase {
	public ControllerMove(EntityInsentient entity) {
		super(entity);
	}

	public boolean b() { return wanted; }
}
