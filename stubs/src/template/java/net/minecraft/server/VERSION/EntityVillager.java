// Stand-in for the server's EntityVillager.
package net.minecraft.server.VERSION;

public class EntityVillager extends EntityCreature {
	public EntityVillager(World world) {
		super(world);
	}
}
