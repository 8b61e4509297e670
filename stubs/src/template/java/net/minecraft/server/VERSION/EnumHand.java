// Stand-in for the server's EnumHand.
package net.minecraft.server.VERSION;

public enum EnumHand {
	MAIN_HAND
}
