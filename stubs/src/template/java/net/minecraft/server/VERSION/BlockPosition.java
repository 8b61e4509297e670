// Stand-in for the server's BlockPosition, with the reusable PooledBlockPosition (the template copy
// serves 1.10-1.12).
package net.minecraft.server.VERSION;

public class BlockPosition {
	// The height is not kept: nothing reads it.
	protected int x, z;

	public BlockPosition(int x, int y, int z) {
		this.x = x;
		this.z = z;
	}

	public BlockPosition(Entity e) {
		this((int) Math.floor(e.locX), (int) Math.floor(e.locY), (int) Math.floor(e.locZ));
	}

	public int getX() { return x; }
	public int getZ() { return z; }

	public static class PooledBlockPosition extends BlockPosition {
		private PooledBlockPosition(int x, int y, int z) {
			super(x, y, z);
		}

		public static PooledBlockPosition d(double x, double y, double z) {
			// A new object each call; the server reuses pooled ones.
			return new PooledBlockPosition(0, 0, 0).e(x, y, z);
		}

		public PooledBlockPosition e(double x, double y, double z) {
			this.x = (int) Math.floor(x);
			this.z = (int) Math.floor(z);
			return this;
		}

		// Hands it back to the pool: there is no pool here.
		public void t() {
		}
	}
}
