// Stand-in for Bukkit's Rabbit: rabbit type.
package org.bukkit.entity;

public interface Rabbit extends Ageable {
	Type getRabbitType();
	void setRabbitType(Type type);

	enum Type { BROWN, WHITE, BLACK, BLACK_AND_WHITE, GOLD, SALT_AND_PEPPER, THE_KILLER_BUNNY }
}
