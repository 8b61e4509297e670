// Stand-in for the server's NavigationAbstract with the 1.12 names for stopping (o() and p()).
package net.minecraft.server.v1_12_R1;

public abstract class NavigationAbstract extends NavigationBase {
	public NavigationAbstract(EntityInsentient entity, World world) {
		super(entity, world);
	}

	public void o() { stop(); }
	public void p() { stop(); }
}
