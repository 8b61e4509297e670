// Stand-in for the server's MobEffect: an effect on an entity.
package net.minecraft.server.VERSION;

public class MobEffect {
	private final int amplifier;

	MobEffect(int amplifier) {
		this.amplifier = amplifier;
	}

	public int getAmplifier() { return amplifier; }
}
