// Stand-in for the server's EntityGhast: a flying mob with a fireball power (its attacking look,
// a(boolean), is not modelled).
package net.minecraft.server.VERSION;

public class EntityGhast extends EntityInsentient {
	public EntityGhast(World world) {
		super(world);
	}

	public void a(boolean attacking) {
	}
	public int getPower() { return 1; }
}
