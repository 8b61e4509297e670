// Stand-in for the server's PathfinderGoal: a() may start, b() may go on, c() started, d() stopped,
// e() one tick of work; a(int) sets the mutex bits (goals sharing a bit do not run together).
package net.minecraft.server.VERSION;

public abstract class PathfinderGoal {
	int mutex;

	public abstract boolean a();
	public boolean b() { return a(); }
	public void c() {
	}
	public void d() {
	}
	public void e() {
	}
	public void a(int mutex) { this.mutex = mutex; }
}
