// Stand-in for the server's EntitySkeletonStray.
package net.minecraft.server.VERSION;

public class EntitySkeletonStray extends EntityMonster {
	public EntitySkeletonStray(World world) {
		super(world);
	}
}
