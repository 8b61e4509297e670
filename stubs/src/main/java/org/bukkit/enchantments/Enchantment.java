// Stand-in for Bukkit's Enchantment: enchantment kinds by their Bukkit names.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();

	public static final Enchantment PROTECTION_ENVIRONMENTAL = add("PROTECTION_ENVIRONMENTAL"),
		PROTECTION_FIRE = add("PROTECTION_FIRE"), PROTECTION_FALL = add("PROTECTION_FALL"),
		PROTECTION_PROJECTILE = add("PROTECTION_PROJECTILE"), THORNS = add("THORNS"), DAMAGE_ALL = add("DAMAGE_ALL"),
		DAMAGE_UNDEAD = add("DAMAGE_UNDEAD"), KNOCKBACK = add("KNOCKBACK"), FIRE_ASPECT = add("FIRE_ASPECT"),
		LOOT_BONUS_MOBS = add("LOOT_BONUS_MOBS"), DIG_SPEED = add("DIG_SPEED"), SILK_TOUCH = add("SILK_TOUCH"),
		DURABILITY = add("DURABILITY"), ARROW_DAMAGE = add("ARROW_DAMAGE"), ARROW_INFINITE = add("ARROW_INFINITE"),
		LUCK = add("LUCK"), MENDING = add("MENDING");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	private static Enchantment add(String name) {
		Enchantment e = new Enchantment(name);
		BY_NAME.put(name, e);
		return e;
	}

	public String getName() {
		return name;
	}

	public static Enchantment getByName(String name) {
		return name == null ? null : BY_NAME.get(name);
	}

	/**
	 * Gives only the name, unlike Bukkit, whose text also holds the enchantment's id or key.
	 */
	@Override
	public String toString() {
		return "Enchantment[" + name + "]";
	}
}
