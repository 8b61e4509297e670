// Stand-in for the server's MobEffects: the effect kinds the plugin asks about.
package net.minecraft.server.VERSION;

public class MobEffects {
	public static final MobEffectList LEVITATION = new MobEffectList("LEVITATION");
}
