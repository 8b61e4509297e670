// Stand-in for the server's NavigationAbstract with this version's name for stopping (the template
// copy serves 1.10 and 1.11).
package net.minecraft.server.VERSION;

public abstract class NavigationAbstract extends NavigationBase {
	public NavigationAbstract(EntityInsentient entity, World world) {
		super(entity, world);
	}

	public void o() { stop(); }
}
