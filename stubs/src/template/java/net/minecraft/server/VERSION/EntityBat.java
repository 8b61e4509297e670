// Stand-in for the server's EntityBat: a flying mob that may hang asleep.
package net.minecraft.server.VERSION;

public class EntityBat extends EntityInsentient {
	private boolean asleep;

	public EntityBat(World world) {
		super(world);
	}

	public void setAsleep(boolean asleep) { this.asleep = asleep; }
}
