// Stand-in for the server's EntityWitch.
package net.minecraft.server.VERSION;

public class EntityWitch extends EntityMonster {
	public EntityWitch(World world) {
		super(world);
	}
}
