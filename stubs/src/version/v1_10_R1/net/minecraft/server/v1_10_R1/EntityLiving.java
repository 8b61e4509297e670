// Stand-in for the server's EntityLiving with the 1.10 obfuscated names: the rider's input and jump
// flag, animation fields, and names of the plain movement helpers of EntityLivingBase.
package net.minecraft.server.v1_10_R1;

public abstract class EntityLiving extends EntityLivingBase {
	// Animation and steering values: kept, but nothing is drawn from them.
	public float aG, aH, aI, aN, aP, aR, P;
	// A rider's strafe and forward input, and its jump flag (read by reflection).
	public float bf, bg;
	private boolean be;

	public EntityLiving(World world) {
		super(world);
	}

	// A mob's own step each tick; pets override it.
	protected void M() {
	}
	protected void mobStep() { M(); }

	public void l(float speed) { moveSpeed = speed; }
	public float cp() { return moveSpeed; }
	// Runs on the server side; no passenger steers it; not in lava; gliding is flag 7; no ladders.
	public boolean ct() { return true; }
	public boolean bA() { return false; }
	public boolean ao() { return false; }
	public boolean cG() { return getFlag(7); }
	public boolean m_() { return false; }
	public Vec3D aB() { return look(); }
	public Vec3D f(float partialTicks) { return look(); }
	public void a(float strafe, float forward, float factor) { moveRelative(strafe, 0, forward, factor); }
	public void g(float strafe, float forward) {
		moveRelative(strafe, 0, forward, moveSpeed);
		moveBy(motX, motY, motZ);
	}
	public void move(double dx, double dy, double dz) { moveBy(dx, dy, dz); }
	// Whether the box moved by the offset is free: there are no blocks to hit.
	public boolean c(double dx, double dy, double dz) { return true; }
	// The sound of a fall, and playing a sound (for the clients: nothing to do here).
	public SoundEffect e(int height) { return new SoundEffect(); }
	public void a(SoundEffect sound, float volume, float pitch) {
	}
}
