// Stand-in for the server's EntityIllagerIllusioner.
package net.minecraft.server.VERSION;

public class EntityIllagerIllusioner extends EntityMonster {
	public EntityIllagerIllusioner(World world) {
		super(world);
	}
}
