// Stand-in for the server's Block: its slipperiness (the template copy serves 1.10-1.12).
package net.minecraft.server.VERSION;

public class Block {
	public float frictionFactor = 0.6F;
}
