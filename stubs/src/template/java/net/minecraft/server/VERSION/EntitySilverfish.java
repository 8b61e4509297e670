// Stand-in for the server's EntitySilverfish.
package net.minecraft.server.VERSION;

public class EntitySilverfish extends EntityMonster {
	public EntitySilverfish(World world) {
		super(world);
	}
}
