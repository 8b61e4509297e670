// Stand-in for the server's EntitySpider.
package net.minecraft.server.VERSION;

public class EntitySpider extends EntityMonster {
	public EntitySpider(World world) {
		super(world);
	}
}
