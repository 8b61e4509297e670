// Stand-in for the server's NavigationFlying, the flying mobs' navigation (see NavigationBase).
package net.minecraft.server.VERSION;

public class NavigationFlying extends NavigationAbstract {
	public NavigationFlying(EntityInsentient entity, World world) {
		super(entity, world);
	}
}
