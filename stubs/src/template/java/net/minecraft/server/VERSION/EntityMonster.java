// Stand-in for the server's EntityMonster: a hostile mob, which has an attack damage.
package net.minecraft.server.VERSION;

public class EntityMonster extends EntityCreature {
	public EntityMonster(World world) {
		super(world);
		getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
	}
}
