// Stand-in for the server's GenericAttributes: the attribute kinds the plugin sets.
package net.minecraft.server.VERSION;

public class GenericAttributes {
	public static final IAttribute maxHealth = new IAttribute("generic.maxHealth", 20);
	public static final IAttribute FOLLOW_RANGE = new IAttribute("generic.followRange", 32);
	public static final IAttribute MOVEMENT_SPEED = new IAttribute("generic.movementSpeed", 0.25);
	public static final IAttribute ATTACK_DAMAGE = new IAttribute("generic.attackDamage", 2);
}
