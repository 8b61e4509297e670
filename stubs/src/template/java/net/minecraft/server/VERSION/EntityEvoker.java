// Stand-in for the server's EntityEvoker.
package net.minecraft.server.VERSION;

public class EntityEvoker extends EntityMonster {
	public EntityEvoker(World world) {
		super(world);
	}
}
