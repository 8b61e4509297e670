// Stand-in for the server's EnchantmentManager (1.10): enchantment levels an entity wears (there
// are no enchantments on the stand-in).
package net.minecraft.server.v1_10_R1;

public class EnchantmentManager {
	// Depth strider level.
	public static int d(EntityLiving e) { return 0; }
}
