// Stand-in for the server's MobEffect: an effect on an entity.
package net.minecraft.server.VERSION;

public class MobEffect {
	private final MobEffectList type;
	private final int amplifier;

	MobEffect(MobEffectList type, int amplifier) {
		this.type = type;
		this.amplifier = amplifier;
	}

	public int getAmplifier() { return amplifier; }
}
