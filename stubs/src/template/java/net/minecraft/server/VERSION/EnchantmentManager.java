// Stand-in for the server's EnchantmentManager: enchantment levels an entity wears (there are no
// enchantments on the stand-in). The template copy serves 1.11 and 1.13.
package net.minecraft.server.VERSION;

public class EnchantmentManager {
	// Depth strider level.
	public static int e(EntityLiving e) { return 0; }
}
