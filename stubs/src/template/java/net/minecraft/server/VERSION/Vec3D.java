// Stand-in for the server's Vec3D: an immutable vector.
package net.minecraft.server.VERSION;

public class Vec3D {
	public final double x, y, z;

	public Vec3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	// Length.
	public double b() { return Math.sqrt(x * x + y * y + z * z); }
}
