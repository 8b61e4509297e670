// Stand-in for Bukkit's PotionEffectType: effect kinds, looked up by name.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PotionEffectType {
	private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

	public static final PotionEffectType SPEED = add("SPEED"), SLOW = add("SLOW"), FAST_DIGGING = add("FAST_DIGGING"),
		SLOW_DIGGING = add("SLOW_DIGGING"), INCREASE_DAMAGE = add("INCREASE_DAMAGE"), HEAL = add("HEAL"), HARM = add("HARM"),
		JUMP = add("JUMP"), CONFUSION = add("CONFUSION"), REGENERATION = add("REGENERATION"),
		DAMAGE_RESISTANCE = add("DAMAGE_RESISTANCE"), FIRE_RESISTANCE = add("FIRE_RESISTANCE"),
		WATER_BREATHING = add("WATER_BREATHING"), INVISIBILITY = add("INVISIBILITY"), BLINDNESS = add("BLINDNESS"),
		NIGHT_VISION = add("NIGHT_VISION"), HUNGER = add("HUNGER"), WEAKNESS = add("WEAKNESS"), POISON = add("POISON"),
		WITHER = add("WITHER"), HEALTH_BOOST = add("HEALTH_BOOST"), ABSORPTION = add("ABSORPTION"),
		SATURATION = add("SATURATION"), GLOWING = add("GLOWING"), LEVITATION = add("LEVITATION"), LUCK = add("LUCK"),
		UNLUCK = add("UNLUCK");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	private static PotionEffectType add(String name) {
		PotionEffectType t = new PotionEffectType(name);
		BY_NAME.put(name, t);
		return t;
	}

	public String getName() {
		return name;
	}

	// The type of that name (as written in upper case), or null.
	public static PotionEffectType getByName(String name) {
		// A null name gives null in this stub, while Bukkit throws.
		return name == null ? null : BY_NAME.get(name.toUpperCase());
	}

	@Override
	public String toString() {
		return "PotionEffectType[" + name + "]";
	}
}
