// Stand-in for the server's EntityVex.
package net.minecraft.server.VERSION;

public class EntityVex extends EntityMonster {
	public EntityVex(World world) {
		super(world);
	}
}
