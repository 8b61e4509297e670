// Stand-in for the server's EntityVindicator.
package net.minecraft.server.VERSION;

public class EntityVindicator extends EntityMonster {
	public EntityVindicator(World world) {
		super(world);
	}
}
