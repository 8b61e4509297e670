/*
 * Holds the live state of one pet owned by a player: its id and name, health and hunger, level
 * with current and required experience, skill points, and the attribute, stat, inventory and
 * equipment maps. The constructor passes each argument to its setter in turn. Unlike MPet, the id
 * keeps its case unchanged. No field is checked against another, so exp may exceed exp_req or be
 * negative.
 */
package su.quanezo.combatpets.manager.objects;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.manager.types.EquipmentType;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.manager.types.PetStat;

public class MPlayerPet {
	
	private String id;
	private String name;
	private double health;
	private double hunger;
	private int lvl;
	private int exp;
	/**
	 * Stored directly, not derived here from a formula or the level; it stays whatever was last
	 * set, even when lvl changes.
	 */
	private int exp_req;
	private int points;
	/**
	 * All four maps are kept by reference, so edits made through the getters change this pet's
	 * state directly.
	 */
	private HashMap<PetAttribute, Double> max_attributes;
	private HashMap<PetStat, Integer> stats;
	/**
	 * Inventory items are keyed by an Integer and equipment by EquipmentType; the values are
	 * Bukkit ItemStack objects.
	 */
	private HashMap<Integer, ItemStack> inv;
	private HashMap<EquipmentType, ItemStack> equip;
	
	public MPlayerPet(String id, String name, double health, double hunger, int level, int exp, int exp2lvl, int points, HashMap<PetAttribute, Double> attributes, HashMap<PetStat, Integer> stats, HashMap<Integer, ItemStack> inventory, HashMap<EquipmentType, ItemStack> equip){
		this.setId(id);
		this.setName(name);
		this.setHealth(health);
		this.setHunger(hunger);
		this.setLevel(level);
		this.setExp(exp);
		this.setExpToLevel(exp2lvl);
		this.setSkillPoints(points);
		this.setMaxAttributes(attributes);
		this.setStats(stats);
		this.setInventory(inventory);
		this.setEquipment(equip);
	}

	public String getId() {
		return id;
	}

	/**
	 * Case is kept as given, while MPlayer lowercases pet keys, so this id may differ in case from
	 * the key it is stored under.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public double getHunger() {
		return hunger;
	}

	public void setHunger(double hunger) {
		this.hunger = hunger;
	}

	public int getLevel() {
		return lvl;
	}

	public void setLevel(int level) {
		this.lvl = level;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getExpToLevel() {
		return exp_req;
	}

	public void setExpToLevel(int exp_to_level) {
		this.exp_req = exp_to_level;
	}

	public int getSkillPoints() {
		return points;
	}

	public void setSkillPoints(int points) {
		this.points = points;
	}

	public HashMap<PetAttribute, Double> getMaxAttributes() {
		return max_attributes;
	}

	public void setMaxAttributes(HashMap<PetAttribute, Double> max_attributes) {
		this.max_attributes = max_attributes;
	}

	public HashMap<PetStat, Integer> getStats() {
		return stats;
	}

	public void setStats(HashMap<PetStat, Integer> stats) {
		this.stats = stats;
	}

	public HashMap<Integer, ItemStack> getInventory() {
		return inv;
	}

	public void setInventory(HashMap<Integer, ItemStack> inventory) {
		this.inv = inventory;
	}

	public HashMap<EquipmentType, ItemStack> getEquipment() {
		return equip;
	}

	public void setEquipment(HashMap<EquipmentType, ItemStack> equipments) {
		this.equip = equipments;
	}

}
