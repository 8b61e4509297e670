// Stand-in for the server's EntityLiving with the 1.13 obfuscated names: the rider's input and jump
// flag, animation fields, and names of the plain movement helpers of EntityLivingBase.
package net.minecraft.server.v1_13_R2;

public abstract class EntityLiving extends EntityLivingBase {
	// Animation and steering values: kept, but nothing is drawn from them.
	public float aI, aJ, aK, aN, aU;
	public double P;
	// A rider's strafe and forward input, and its jump flag (read by reflection).
	public float bh, bj;
	private boolean bg;

	public EntityLiving(World world) {
		super(world);
	}

	// A mob's own step each tick; pets override it.
	protected void mobTick() {
	}
	protected void mobStep() { mobTick(); }

	public void k(float speed) { moveSpeed = speed; }
	public float cK() { return moveSpeed; }
	// Runs on the server side; no passenger steers it; not in lava; gliding is flag 7; no ladders.
	public boolean cP() { return true; }
	public boolean bT() { return false; }
	public boolean ax() { return false; }
	public boolean dc() { return getFlag(7); }
	public boolean z_() { return false; }
	public Vec3D aN() { return look(); }
	public Vec3D f(float partialTicks) { return look(); }
	public void a(float strafe, float up, float forward, float factor) { moveRelative(strafe, up, forward, factor); }
	/**
	 * The move type is ignored here, unlike the server, which handles piston pushes apart.
	 */
	public void move(EnumMoveType type, double dx, double dy, double dz) { moveBy(dx, dy, dz); }
	// Whether the box moved by the offset is free: there are no blocks to hit.
	public boolean c(double dx, double dy, double dz) { return true; }
}
