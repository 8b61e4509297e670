// Stand-in for the server's MobEffectList: an effect kind, named as Bukkit's PotionEffectType.
package net.minecraft.server.VERSION;

public class MobEffectList {
	final String name;

	MobEffectList(String name) {
		this.name = name;
	}
}
