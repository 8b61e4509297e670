// Stand-in for the server's EntitySkeletonWither.
package net.minecraft.server.VERSION;

public class EntitySkeletonWither extends EntityMonster {
	public EntitySkeletonWither(World world) {
		super(world);
	}
}
