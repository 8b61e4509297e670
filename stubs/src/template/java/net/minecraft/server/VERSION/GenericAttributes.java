// Stand-in for the server's GenericAttributes: the attribute kinds the plugin sets.
package net.minecraft.server.VERSION;

public class GenericAttributes {
	public static final IAttribute maxHealth = new IAttribute(20);
	public static final IAttribute FOLLOW_RANGE = new IAttribute(32);
	/**
	 * The server's default is 0.7; this stub uses 0.25.
	 */
	public static final IAttribute MOVEMENT_SPEED = new IAttribute(0.25);
	public static final IAttribute ATTACK_DAMAGE = new IAttribute(2);
}
