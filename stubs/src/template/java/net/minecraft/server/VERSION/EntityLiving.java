// Stand-in for the server's EntityLiving with the obfuscated names of this version (the template
// copy serves 1.12; the other versions lay their own over it): the rider's input and jump flag,
// animation fields, and names of the plain movement helpers of EntityLivingBase.
package net.minecraft.server.VERSION;

public abstract class EntityLiving extends EntityLivingBase {
	// Animation and steering values: kept, but nothing is drawn from them.
	public float aA, aC, aF, aG, aH, aK, aM, aN, aR, P;
	// A rider's strafe and forward input, and its jump flag (read by reflection).
	public float be, bg;
	private boolean bd;

	public EntityLiving(World world) {
		super(world);
	}

	// A mob's own step each tick; pets override it.
	protected void M() {
	}
	protected void mobStep() { M(); }

	public void k(float speed) { moveSpeed = speed; }
	public float cy() { return moveSpeed; }
	// Runs on the server side; no passenger steers it; not in lava; gliding is flag 7; no ladders.
	public boolean cC() { return true; }
	public boolean bI() { return false; }
	public boolean au() { return false; }
	public boolean cP() { return getFlag(7); }
	public boolean m_() { return false; }
	public Vec3D aJ() { return look(); }
	public Vec3D e(float partialTicks) { return look(); }
	public void a(float strafe, float forward, float factor) { moveRelative(strafe, 0, forward, factor); }
	public void b(float strafe, float up, float forward, float factor) { moveRelative(strafe, up, forward, factor); }
	public void move(EnumMoveType type, double dx, double dy, double dz) { moveBy(dx, dy, dz); }
	// Whether the box moved by the offset is free: there are no blocks to hit.
	public boolean c(double dx, double dy, double dz) { return true; }
}
