// Stand-in for the server's EntityZombieVillager.
package net.minecraft.server.VERSION;

public class EntityZombieVillager extends EntityMonster {
	public EntityZombieVillager(World world) {
		super(world);
	}
}
