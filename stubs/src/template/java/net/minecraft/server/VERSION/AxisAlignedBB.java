// Stand-in for the server's AxisAlignedBB: an entity's box (a, b, c = lowest x, y, z; d, e, f = highest).
package net.minecraft.server.VERSION;

public class AxisAlignedBB {
	public final double a, b, c, d, e, f;

	public AxisAlignedBB(double a, double b, double c, double d, double e, double f) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
	}
}
