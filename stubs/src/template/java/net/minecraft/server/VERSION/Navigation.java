// Stand-in for the server's Navigation, the walking mobs' navigation (see NavigationBase).
package net.minecraft.server.VERSION;

public class Navigation extends NavigationAbstract {
	public Navigation(EntityInsentient entity, World world) {
		super(entity, world);
	}
}
