// Stand-in for Bukkit's Parrot (1.12+): tameable bird with a colour variant.
package org.bukkit.entity;

public interface Parrot extends Ageable, Tameable {
	Variant getVariant();
	void setVariant(Variant variant);

	enum Variant { RED, BLUE, GREEN, CYAN, GRAY }
}
