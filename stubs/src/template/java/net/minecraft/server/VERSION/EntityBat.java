// Stand-in for the server's EntityBat: a flying mob (hanging asleep is not modelled).
package net.minecraft.server.VERSION;

public class EntityBat extends EntityInsentient {
	public EntityBat(World world) {
		super(world);
	}

	public void setAsleep(boolean asleep) {
	}
}
