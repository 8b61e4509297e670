// Stand-in for the server's EntityDrowned.
package net.minecraft.server.VERSION;

public class EntityDrowned extends EntityMonster {
	public EntityDrowned(World world) {
		super(world);
	}
}
