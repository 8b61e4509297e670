// Stand-in for the server's EntityGhast: a flying mob with an attacking flag and a fireball power.
package net.minecraft.server.VERSION;

public class EntityGhast extends EntityInsentient {
	private boolean attacking;

	public EntityGhast(World world) {
		super(world);
	}

	public void a(boolean attacking) { this.attacking = attacking; }
	public int getPower() { return 1; }
}
