// Stand-in for the server's IRangedEntity: a mob that attacks from afar.
package net.minecraft.server.VERSION;

public interface IRangedEntity {
	// Shoots at the target.
	void a(EntityLiving target, float power);
}
