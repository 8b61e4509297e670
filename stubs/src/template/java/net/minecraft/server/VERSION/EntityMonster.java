// Stand-in for the server's EntityMonster: a hostile mob, which has an attack damage.
package net.minecraft.server.VERSION;

public class EntityMonster extends EntityCreature {
	public EntityMonster(World world) {
		super(world);
		getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
	}

	// A ranged attack: an arrow from the eyes at the target's middle, hitting with the attack damage.
	void shoot(EntityLiving target) {
		EntityArrow arrow = new EntityArrow(world);
		double y = locY + length * 0.85;
		arrow.setLocation(locX, y, locZ, yaw, pitch);
		arrow.damage = (float) getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue();
		arrow.launch(this, target.locX - locX, target.locY + target.length / 2 - y, target.locZ - locZ);
		world.addEntity(arrow);
	}
}
