// Stand-in for the server's EnumMoveType: why an entity moves.
package net.minecraft.server.VERSION;

public enum EnumMoveType {
	SELF
}
