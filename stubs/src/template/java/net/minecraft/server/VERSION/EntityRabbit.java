// Stand-in for the server's EntityRabbit.
package net.minecraft.server.VERSION;

public class EntityRabbit extends EntityCreature {
	public EntityRabbit(World world) {
		super(world);
	}
}
