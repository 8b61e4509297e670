// Stand-in for the server's EntityEndermite.
package net.minecraft.server.VERSION;

public class EntityEndermite extends EntityMonster {
	public EntityEndermite(World world) {
		super(world);
	}
}
