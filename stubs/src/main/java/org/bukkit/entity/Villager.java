// Stand-in for Bukkit's Villager: profession (NORMAL and HUSK are the 1.10 zombie kinds).
package org.bukkit.entity;

public interface Villager extends Ageable {
	Profession getProfession();
	void setProfession(Profession profession);

	enum Profession { NORMAL, FARMER, LIBRARIAN, PRIEST, BLACKSMITH, BUTCHER, NITWIT, HUSK }
}
