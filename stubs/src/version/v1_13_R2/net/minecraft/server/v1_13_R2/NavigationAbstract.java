// Stand-in for the server's NavigationAbstract with the 1.13 name for stopping.
package net.minecraft.server.v1_13_R2;

public abstract class NavigationAbstract extends NavigationBase {
	public NavigationAbstract(EntityInsentient entity, World world) {
		super(entity, world);
	}

	public void p() { stop(); }
}
