// Stand-in for the server's IBlockData: a block state; the stand-in has one for every position.
package net.minecraft.server.VERSION;

public class IBlockData {
	static final IBlockData ANY = new IBlockData();
	private final Block block = new Block();

	public Block getBlock() { return block; }
}
