// Stand-in for the server's EnchantmentManager (1.12): enchantment levels an entity wears (there
// are no enchantments on the stand-in).
package net.minecraft.server.v1_12_R1;

public class EnchantmentManager {
	// Depth strider level, under both names the plugin uses.
	public static int b(EntityLiving e) { return 0; }
	public static int e(EntityLiving e) { return 0; }
}
