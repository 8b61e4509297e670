/*
 * Holds the configured definition of one pet kind: entity appearance, catching, inventory, riding
 * and equipment flags, the ex_am head and position values, horse extras, food and hunger settings,
 * levelling values, and the attribute and stat maps. The constructor hands every argument to its
 * matching setter, so any rule a setter keeps, such as the lowercase id, also applies at
 * construction. No value is range-checked or cross-checked. The four maps are stored by reference
 * rather than copied, so the caller and this object share them.
 */
package su.quanezo.combatpets.manager.objects;

import java.util.HashMap;

import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.manager.types.PetStat;

public class MPet {
	
	/**
	 * Kept lowercase by setId, so ids that differ only in case, such as "Wolf" and "wolf", end up
	 * equal; a null id throws NullPointerException in setId.
	 */
	private String id;
	private boolean enabled;
	
	private String defname;
	private String hash;
	
	private String etype; 			// ENTITY TYPE
	private boolean baby; 			// ZOMBIE, PIG, etc
	private boolean charged; 		// CREEPER
	private int size; 				// SLIME, MAGMA_CUBE
	private String color; 			// SHEEP, WOLF, CAT
	private String style;		 	// HORSE
	private String type; 			// HORSE, VILLAGER
	private String prof; 			// VILLAGER
	private boolean cc_catch;
	/**
	 * Stored as given with no range check, and kept even when cc_catch is false; nothing in this
	 * class reads one of these two fields from the other.
	 */
	private double cc_rate;
	
	private boolean inv;
	/**
	 * Stored independently of inv, so a pet can carry a size while inv is false; no check keeps it
	 * positive.
	 */
	private int inv_size;
	private boolean ride;
	private boolean equip;
	private double hp_regen;
	private double hunger_loss;
	/**
	 * The ex_am_ head fields hold a material, hash and name as raw strings plus an unbreakable
	 * flag, and the ex_am_pos_ fields an x, y, z triple; none of them is looked up or validated
	 * here.
	 */
	private String ex_am_head_mat;
	private String ex_am_head_hash;
	private String ex_am_head_name;
	private boolean ex_am_head_unb;
	private double ex_am_pos_x;
	private double ex_am_pos_y;
	private double ex_am_pos_z;
	/**
	 * Horse extras: jump strength as a double and armor as a raw string, both stored unvalidated.
	 */
	private double ex_hor_js;
	private String ex_hor_arm;
	
	/**
	 * Hunger settings: hg_max and hg_satur are doubles stored as given, and the other hg_ strings
	 * describe the food, its sound and its effect as unparsed text.
	 */
	private double hg_max;
	private String hg_id;
	private String hg_type;
	private String hg_name;
	private double hg_satur;
	private String hg_sound;
	private String hg_effect;
	
	private int lvl_base;
	/**
	 * The level formula is kept as an unevaluated string; nothing in this class parses it or
	 * combines it with lvl_base.
	 */
	private String lvl_formula;
	private int lvl_max;
	private int lvl_points;
	
	/**
	 * Attribute maps are keyed by PetAttribute and stat maps by PetStat; a key missing from a map
	 * makes get return null, which throws NullPointerException if unboxed into a primitive.
	 */
	private HashMap<PetAttribute, Double> att_base;
	private HashMap<PetAttribute, Double> att_add;
	private HashMap<PetStat, Integer> stat_base;
	private HashMap<PetStat, Integer> stat_max;
	
	/**
	 * Many neighbouring parameters share a type, for example pos_x, pos_y and pos_z or the hg_
	 * strings, so swapped arguments still compile; the order here must match each caller's.
	 * Because setId runs first, a null id fails before any other field is set.
	 */
	public MPet(String id, boolean enabled, String name, String hash, String eType, boolean baby, boolean charged, int size, String color, String style, String type, String prof, boolean canCatch, double catchRate, boolean inv, int inv_size, boolean canRide, boolean haveEquip, double reg_hp, double hunger_loss, String head_mat, String head_hash, String head_name, boolean head_unb, double pos_x, double pos_y, double pos_z, double jump_str, String horse_armor, double hg_max, String hg_id, String hg_type, String hg_name, double hg_saturation, String hg_sound, String hg_effect, int base_exp, String exp_formula, int max_level, int level_points, HashMap<PetAttribute, Double> base_attributes, HashMap<PetAttribute, Double> add_attributes, HashMap<PetStat, Integer> base_stats, HashMap<PetStat, Integer> max_stats){
		this.setId(id);
		this.setEnabled(enabled);
		this.setDefaultName(name);
		this.setSkullHash(hash);
		this.setEntityType(eType);
		this.setBaby(baby);
		this.setCharged(charged);
		this.setSize(size);
		this.setColor(color);
		this.setStyle(style);
		this.setType(type);
		this.setProfession(prof);
		this.setCatchable(canCatch);
		this.setCatchRate(catchRate);
		this.setInventory(inv);
		this.setInventorySize(inv_size);
		this.setRide(canRide);
		this.setEquip(haveEquip);
		this.setHealthRegen(reg_hp);
		this.setHungerLoss(hunger_loss);
		this.setExtraAmHeadMaterial(head_mat);
		this.setExtraAmHeadHash(head_hash);
		this.setExtraAmHeadName(head_name);
		this.setExtraAmHeadUnbreak(head_unb);
		this.setExtraAmPosX(pos_x);
		this.setExtraAmPosY(pos_y);
		this.setExtraAmPosZ(pos_z);
		this.setExtraHorseJumpStr(jump_str);
		this.setExtraHorseArmor(horse_armor);
		this.setHungerMax(hg_max);
		this.setHungerFoodId(hg_id);
		this.setHungerFoodType(hg_type);
		this.setHungerFoodName(hg_name);
		this.setHungerFoodSatur(hg_saturation);
		this.setHungerFoodSound(hg_sound);
		this.setHungerFoodEffect(hg_effect);
		this.setBaseExp(base_exp);
		this.setFormula(exp_formula);
		this.setMaxLevel(max_level);
		this.setLevelPoints(level_points);
		this.setBaseAttributes(base_attributes);
		this.setAddAttributes(add_attributes);
		this.setBaseStats(base_stats);
		this.setMaxStats(max_stats);
	}

	public String getId() {
		// Lowercases again on each call; since setId already stored the lowercase form, the result
		// equals the field.
		return id.toLowerCase();
	}

	public void setId(String id) {
		// Uses the default-locale toLowerCase, so for some letters the stored id depends on the
		// JVM locale; for example "Wolf" becomes "wolf".
		this.id = id.toLowerCase();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getDefaultName() {
		return defname;
	}

	public void setDefaultName(String defname) {
		this.defname = defname;
	}

	public String getSkullHash() {
		return hash;
	}

	public void setSkullHash(String hash) {
		this.hash = hash;
	}

	public String getEntityType() {
		return etype;
	}

	public void setEntityType(String etype) {
		this.etype = etype;
	}

	public boolean isBaby() {
		return baby;
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}

	public boolean isCharged() {
		return charged;
	}

	public void setCharged(boolean charged) {
		this.charged = charged;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProfession() {
		return prof;
	}

	public void setProfession(String prof) {
		this.prof = prof;
	}

	public boolean isCatchable() {
		return cc_catch;
	}

	public void setCatchable(boolean cc_catch) {
		this.cc_catch = cc_catch;
	}

	public double getCatchRate() {
		return cc_rate;
	}

	public void setCatchRate(double cc_rate) {
		this.cc_rate = cc_rate;
	}

	public boolean hasInventory() {
		return inv;
	}

	public void setInventory(boolean inv) {
		this.inv = inv;
	}

	public int getInventorySize() {
		return inv_size;
	}

	public void setInventorySize(int inv_size) {
		this.inv_size = inv_size;
	}

	/**
	 * Riding and equipment are plain boolean flags; this class attaches no behaviour to them.
	 */
	public boolean isRide() {
		return ride;
	}

	public void setRide(boolean ride) {
		this.ride = ride;
	}

	public boolean haveEquip() {
		return equip;
	}

	public void setEquip(boolean equip) {
		this.equip = equip;
	}

	public double getHealthRegen() {
		return hp_regen;
	}

	public void setHealthRegen(double hp_regen) {
		this.hp_regen = hp_regen;
	}

	public double getHungerLoss() {
		return hunger_loss;
	}

	public void setHungerLoss(double hunger_loss) {
		this.hunger_loss = hunger_loss;
	}

	public String getExtraAmHeadMaterial() {
		return ex_am_head_mat;
	}

	public void setExtraAmHeadMaterial(String ex_am_head_mat) {
		this.ex_am_head_mat = ex_am_head_mat;
	}

	public String getExtraAmHeadHash() {
		return ex_am_head_hash;
	}

	public void setExtraAmHeadHash(String ex_am_head_hash) {
		this.ex_am_head_hash = ex_am_head_hash;
	}

	public String getExtraAmHeadName() {
		return ex_am_head_name;
	}

	public void setExtraAmHeadName(String ex_am_head_name) {
		this.ex_am_head_name = ex_am_head_name;
	}

	public boolean isExtraAmHeadUnbreak() {
		return ex_am_head_unb;
	}

	public void setExtraAmHeadUnbreak(boolean ex_am_head_unb) {
		this.ex_am_head_unb = ex_am_head_unb;
	}

	public double getExtraAmPosX() {
		return ex_am_pos_x;
	}

	public void setExtraAmPosX(double ex_am_pos_x) {
		this.ex_am_pos_x = ex_am_pos_x;
	}

	public double getExtraAmPosY() {
		return ex_am_pos_y;
	}

	public void setExtraAmPosY(double ex_am_pos_y) {
		this.ex_am_pos_y = ex_am_pos_y;
	}

	public double getExtraAmPosZ() {
		return ex_am_pos_z;
	}

	public void setExtraAmPosZ(double ex_am_pos_z) {
		this.ex_am_pos_z = ex_am_pos_z;
	}

	public double getExtraHorseJumpStr() {
		return ex_hor_js;
	}

	public void setExtraHorseJumpStr(double ex_hor_js) {
		this.ex_hor_js = ex_hor_js;
	}

	public String getExtraHorseArmor() {
		return ex_hor_arm;
	}

	public void setExtraHorseArmor(String ex_hor_arm) {
		this.ex_hor_arm = ex_hor_arm;
	}

	public double getHungerMax() {
		return hg_max;
	}

	public void setHungerMax(double hg_max) {
		this.hg_max = hg_max;
	}

	public String getHungerFoodId() {
		return hg_id;
	}

	public void setHungerFoodId(String hg_id) {
		this.hg_id = hg_id;
	}

	public String getHungerFoodType() {
		return hg_type;
	}

	public void setHungerFoodType(String hg_type) {
		this.hg_type = hg_type;
	}

	public String getHungerFoodName() {
		return hg_name;
	}

	public void setHungerFoodName(String hg_name) {
		this.hg_name = hg_name;
	}

	public double getHungerFoodSatur() {
		return hg_satur;
	}

	public void setHungerFoodSatur(double hg_satur) {
		this.hg_satur = hg_satur;
	}

	public String getHungerFoodSound() {
		return hg_sound;
	}

	public void setHungerFoodSound(String hg_sound) {
		this.hg_sound = hg_sound;
	}

	public String getHungerFoodEffect() {
		return hg_effect;
	}

	public void setHungerFoodEffect(String hg_effect) {
		this.hg_effect = hg_effect;
	}

	public int getBaseExp() {
		return lvl_base;
	}

	public void setBaseExp(int lvl_base) {
		this.lvl_base = lvl_base;
	}

	public String getFormula() {
		return lvl_formula;
	}

	public void setFormula(String lvl_formula) {
		this.lvl_formula = lvl_formula;
	}

	public int getMaxLevel() {
		return lvl_max;
	}

	public void setMaxLevel(int lvl_max) {
		this.lvl_max = lvl_max;
	}

	public int getLevelPoints() {
		return lvl_points;
	}

	public void setLevelPoints(int lvl_points) {
		this.lvl_points = lvl_points;
	}

	/**
	 * Returns the live map, so a put or remove on the result changes this definition for every
	 * holder of it.
	 */
	public HashMap<PetAttribute, Double> getBaseAttributes() {
		return att_base;
	}

	/**
	 * Stores the reference as passed, null included; the same rule holds for the other three map
	 * setters.
	 */
	public void setBaseAttributes(HashMap<PetAttribute, Double> att_base) {
		this.att_base = att_base;
	}

	public HashMap<PetAttribute, Double> getAddAttributes() {
		return att_add;
	}

	public void setAddAttributes(HashMap<PetAttribute, Double> att_add) {
		this.att_add = att_add;
	}

	public HashMap<PetStat, Integer> getBaseStats() {
		return stat_base;
	}

	public void setBaseStats(HashMap<PetStat, Integer> stat_base) {
		this.stat_base = stat_base;
	}

	public HashMap<PetStat, Integer> getMaxStats() {
		return stat_max;
	}

	public void setMaxStats(HashMap<PetStat, Integer> stat_max) {
		this.stat_max = stat_max;
	}

}
