// Stand-in for the server's EntityMagmaCube.
package net.minecraft.server.VERSION;

public class EntityMagmaCube extends EntitySlime {
	public EntityMagmaCube(World world) {
		super(world);
	}
}
