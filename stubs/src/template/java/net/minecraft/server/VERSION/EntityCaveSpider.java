// Stand-in for the server's EntityCaveSpider.
package net.minecraft.server.VERSION;

public class EntityCaveSpider extends EntityMonster {
	public EntityCaveSpider(World world) {
		super(world);
	}
}
