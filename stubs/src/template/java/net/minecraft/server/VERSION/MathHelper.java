// Stand-in for the server's MathHelper: small float/double helpers.
package net.minecraft.server.VERSION;

public class MathHelper {
	public static int floor(double d) { return (int) Math.floor(d); }
	public static float sqrt(double d) { return (float) Math.sqrt(d); }
	public static float c(float f) { return (float) Math.sqrt(f); }
	/**
	 * Exact Math.sin here, unlike the server's table lookup.
	 */
	public static float sin(float f) { return (float) Math.sin(f); }
	public static float cos(float f) { return (float) Math.cos(f); }
	// Clamp.
	public static double a(double d, double min, double max) { return d < min ? min : d > max ? max : d; }
}
