// Stand-in for the server's BlockPosition (1.13), with the reusable, closable position b.
package net.minecraft.server.v1_13_R2;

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

	public static class b extends BlockPosition implements AutoCloseable {
		private b(int x, int y, int z) {
			super(x, y, z);
		}

		public static b d(double x, double y, double z) {
			return new b(0, 0, 0).e(x, y, z);
		}

		public b e(double x, double y, double z) {
			this.x = (int) Math.floor(x);
			this.z = (int) Math.floor(z);
			return this;
		}

		// Hands it back to the pool: there is no pool here.
		public void close() {
		}
	}
}
