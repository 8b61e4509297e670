// Stand-in for the server's Block (1.13): its slipperiness.
package net.minecraft.server.v1_13_R2;

public class Block {
	/**
	 * 0.6 for every block here; the server's ice gives more.
	 */
	public float n() { return 0.6F; }
}
