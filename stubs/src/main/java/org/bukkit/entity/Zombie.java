// Stand-in for Bukkit's Zombie: baby flag and the 1.10 villager-zombie members.
package org.bukkit.entity;

public interface Zombie extends LivingEntity {
	boolean isBaby();
	void setBaby(boolean baby);
	boolean isVillager();
	void setVillager(boolean villager);
	Villager.Profession getVillagerProfession();
	void setVillagerProfession(Villager.Profession profession);
}
