// Stand-in for the server's EnumItemSlot (only the main hand is asked about).
package net.minecraft.server.VERSION;

public enum EnumItemSlot {
	MAINHAND
}
