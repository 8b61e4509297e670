// Stand-in for the server's MobEffects (1.13): the effect kinds the plugin asks about.
package net.minecraft.server.v1_13_R2;

public class MobEffects {
	public static final MobEffectList LEVITATION = new MobEffectList("LEVITATION");
	public static final MobEffectList SLOW_FALLING = new MobEffectList("SLOW_FALLING");
	public static final MobEffectList DOLPHINS_GRACE = new MobEffectList("DOLPHINS_GRACE");
}
