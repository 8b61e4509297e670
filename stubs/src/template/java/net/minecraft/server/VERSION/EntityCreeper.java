// Stand-in for the server's EntityCreeper.
package net.minecraft.server.VERSION;

public class EntityCreeper extends EntityMonster {
	public EntityCreeper(World world) {
		super(world);
	}
}
