/*
 * Keeps the pet definitions loaded from the YAML files in the pets folder, plus the pets currently
 * spawned for players. A spawned pet's live state (id, owner UUID, level, experience, skill
 * points, hunger, stats and attributes) lives in entity metadata. saveActivePetData copies that
 * metadata into the owner's stored MPlayerPet and persists it through PlayerManager, and
 * updateActivePetData writes the stored values back onto the entity. Boss bars mirror pet health,
 * and a JavaScript engine evaluates each pet's level-up formula. setupPets must run before most
 * other methods, because it assigns cfg, pm and rename.
 */
package su.quanezo.combatpets.manager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.metadata.FixedMetadataValue;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Config;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.hooks.Hook;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.objects.MPlayer;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.EquipmentType;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.manager.types.PetStat;
import su.quanezo.combatpets.nbt.NBTItem;
import su.quanezo.combatpets.nms.VersionUtils;
import su.quanezo.combatpets.utils.Files;
import su.quanezo.combatpets.utils.Money;
import su.quanezo.combatpets.utils.MyUtils;

public class PetManager {

	private CombatPets plugin;
	private Config cfg;
	private PlayerManager pm;
	
	/**
	 * Pet definitions keyed by lowercased file name without ".yml"; getPetById lowercases its
	 * argument so lookups match regardless of case.
	 */
	private HashMap<String, MPet> pets;
	/**
	 * Spawned pet entity per owner, keyed by player name, so a name holds at most one entry and
	 * spawnPet refuses a second spawn.
	 */
	private HashMap<String, LivingEntity> active;
	/**
	 * Health boss bars keyed by the owner's UUID string, unlike active and rename which use player
	 * names.
	 */
	private HashMap<String, BossBar> bars;
	/**
	 * Player names currently in rename mode; stays null until setupPets creates it.
	 */
	private Set<String> rename;
	
	private ScriptEngineManager mgr;
	/**
	 * Shared by every level-up formula evaluation in upLevelPet.
	 */
	private ScriptEngine engine;

	/**
	 * Only allocates the maps and script engine; cfg, pm and rename stay null until setupPets
	 * runs.
	 */
	public PetManager(CombatPets cp) {
		this.plugin = cp;
		
		this.pets = new HashMap<String, MPet>();
		this.active = new HashMap<String, LivingEntity>();
		this.bars = new HashMap<String, BossBar>();
		
		this.mgr = new ScriptEngineManager();
		this.engine = mgr.getEngineByName("JavaScript");
	}
	
	/**
	 * Each file becomes one entry in pets; since ids are lowercased file names, "Wolf.yml" and
	 * "wolf.yml" map to the same id and the later file read replaces the earlier.
	 */
	public void setupPets() {
		this.cfg = plugin.getCM().getCFG();
		this.pm = plugin.getPlayerManager();
		this.rename = new HashSet<String>();
		
		for (String file : Files.getConfigs("pets")) {
			MPet pet = loadPetFromConfig(file);
			this.pets.put(pet.getId(), pet);
		}
		plugin.getServer().getConsoleSender().sendMessage("§7> §fPets Loaded: §a" + pets.size());
	}
	
	/**
	 * Missing boolean and number keys read as false or 0, but the string keys that are uppercased
	 * or colour-translated must exist, because getString returns null for an absent path with no
	 * default.
	 */
	public MPet loadPetFromConfig(String file) {
		File f = new File(plugin.getDataFolder() + "/pets/", file);
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		
		// For example "Wolf.yml" gives the id "wolf".
		String id = file.replace(".yml", "").toLowerCase();
		boolean enabled = cfg.getBoolean("Settings.Enabled");
		String name = ChatColor.translateAlternateColorCodes('&', cfg.getString("Settings.DefaultName"));
		String skullHash = cfg.getString("Settings.SkullHash");
		String entityType = cfg.getString("Settings.EntityType").toUpperCase();
		boolean baby = cfg.getBoolean("Settings.Baby");
		boolean charged = cfg.getBoolean("Settings.Charged");
		int size = cfg.getInt("Settings.Size");
		String color = cfg.getString("Settings.Color").toUpperCase();
		String style = cfg.getString("Settings.Style").toUpperCase();
		String type = cfg.getString("Settings.Type").toUpperCase();
		String prof = cfg.getString("Settings.Profession").toUpperCase();
		boolean catchable = cfg.getBoolean("Settings.Catchable");
		double catchrate = cfg.getDouble("Settings.CatchRate");
		boolean inventory = cfg.getBoolean("Settings.Inventory");
		int slots = cfg.getInt("Settings.InventorySize");
		boolean rideable = cfg.getBoolean("Settings.Rideable");
		boolean equip = cfg.getBoolean("Settings.Equipment");
		double healthregen = cfg.getDouble("Settings.HealthPercentRegenPerSecond");
		double hungerloss = cfg.getDouble("Settings.HungerPercentPerSecond");
		
		String helmet = cfg.getString("Extras.ArmorStand.HeadItem.Material");
		String smat = cfg.getString("Extras.ArmorStand.HeadItem.SkullHash");
		String sowner = cfg.getString("Extras.ArmorStand.HeadItem.SkullOwner");
		boolean unbreak = cfg.getBoolean("Extras.ArmorStand.HeadItem.Unbreakable");
		double xof = cfg.getDouble("Extras.ArmorStand.Position.XOffset");
		double yof = cfg.getDouble("Extras.ArmorStand.Position.YOffset");
		double zof = cfg.getDouble("Extras.ArmorStand.Position.ZOffset");
		
		double jump = cfg.getDouble("Extras.Horse.JumpStrength");
		String armor = cfg.getString("Extras.Horse.Armor");
		
		double maxsaturation = cfg.getDouble("Hunger.MaxSaturation");
		String rid = cfg.getString("Hunger.Food.RPGFoodID");
		String foodmat = cfg.getString("Hunger.Food.Material");
		String foodname = ChatColor.translateAlternateColorCodes('&', cfg.getString("Hunger.Food.Name"));
		double sat = cfg.getDouble("Hunger.Food.Saturation");
		String sound = cfg.getString("Hunger.Food.Sound").toUpperCase();
		String effect = cfg.getString("Hunger.Food.Effect").toUpperCase();

		int baseexp = cfg.getInt("Leveling.BaseExp");
		String formula = cfg.getString("Leveling.ExpFormula");
		int maxlvl = cfg.getInt("Leveling.MaxLevel");
		int points = cfg.getInt("Leveling.SkillPointsPerLevel");
		
		// Only attributes present in the file get an entry, so either map may lack some
		// PetAttribute values.
		HashMap<PetAttribute, Double> base = new HashMap<>();
		HashMap<PetAttribute, Double> add = new HashMap<>();
		for (PetAttribute a : PetAttribute.values()) {
			if (cfg.contains("BaseAttributes." + a.name())) {
				base.put(a, cfg.getDouble("BaseAttributes." + a.name()));
			}
			if (cfg.contains("AttributesPerStat." + a.name())) {
				add.put(a, cfg.getDouble("AttributesPerStat." + a.name()));
			}
		}
		
		// As with attributes, stats absent from BaseStats or MaxStats simply have no entry.
		HashMap<PetStat, Integer> base_stats = new HashMap<>();
		HashMap<PetStat, Integer> max_stats = new HashMap<>();
		
		for (PetStat stat : PetStat.values()) {
			if (cfg.contains("BaseStats." + stat.name())) {
				base_stats.put(stat, cfg.getInt("BaseStats." + stat.name()));
			}
			if (cfg.contains("MaxStats." + stat.name())) {
				max_stats.put(stat, cfg.getInt("MaxStats." + stat.name()));
			}
		}
		
		MPet pet = new MPet(id, enabled, name, skullHash, entityType, 
				baby, charged, size, 
				color, style, type, prof, 
				catchable, catchrate, inventory, slots,
				rideable, equip, 
				healthregen, hungerloss,
				helmet, smat, sowner, unbreak, xof, yof, zof, 
				jump, armor, 
				maxsaturation, rid, foodmat, foodname, sat, sound, effect, 
				baseexp, formula, maxlvl, points, base, add, base_stats, max_stats);
		
		return pet;
	}
	
	/**
	 * Returns null for an id with no loaded definition.
	 */
	public MPet getPetById(String petid) {
		return pets.get(petid.toLowerCase());
	}
	
	public boolean hasActivePet(Player p) {
		return active.containsKey(p.getName());
	}
	
	/**
	 * bb_color and bb_type must be exact BarColor and BarStyle constant names, or valueOf throws.
	 * The bar starts full whatever the pet's health is; updateBossBar later sets the real
	 * fraction. It reads the entity's ID metadata, so the pet must already carry it.
	 */
	public void createBossBar(Player p, LivingEntity e) {
		if (!this.plugin.getCM().getCFG().bb_enabled) return;
		
		String id = this.getActivePetId(e);
		MPlayerPet pp = pm.getPlayerData(p).getPetById(id);
		
		BarColor color = BarColor.valueOf(this.plugin.getCM().getCFG().bb_color);
		BarStyle style = BarStyle.valueOf(this.plugin.getCM().getCFG().bb_type);
		String title = this.plugin.getCM().getCFG().bb_format
				.replace("%hp%", MyUtils.round3(e.getHealth()) + "")
				.replace("%maxhp%", MyUtils.round3(e.getMaxHealth()) + "")
				.replace("%lvl%", pp.getLevel() + "")
				.replace("%name%", pp.getName());
		
		BossBar bar = Bukkit.getServer().createBossBar(title, color, style, BarFlag.DARKEN_SKY);
		bar.setProgress(1D);
		bar.setVisible(true);
		bar.addPlayer(p);
		
		this.bars.put(p.getUniqueId().toString(), bar);
	}
	
	/**
	 * Title placeholders are refreshed on every call, and the progress is the health fraction hp /
	 * mhp.
	 */
	public void updateBossBar(Player p, LivingEntity e) {
		if (!this.plugin.getCM().getCFG().bb_enabled) return;
		
		String id = this.getActivePetId(e);
		MPlayerPet pp = pm.getPlayerData(p).getPetById(id);
		
		String title = this.plugin.getCM().getCFG().bb_format
				.replace("%hp%", MyUtils.round3(e.getHealth()) + "")
				.replace("%maxhp%", MyUtils.round3(e.getMaxHealth()) + "")
				.replace("%lvl%", pp.getLevel() + "")
				.replace("%name%", pp.getName());
		
		double hp = e.getHealth();
		double mhp = e.getMaxHealth();
		
		// Example: hp 15 and mhp 20 give deal 5 and result 1 - 5/20 = 0.75.
		double deal = mhp - hp;
		double result = 1D - (deal / mhp);
		
		// BossBar progress must lie between 0 and 1, so the fraction is clamped.
		if (result > 1D) result = 1D;
		if (result < 0D) result = 0D;
		
		BossBar bar = bars.get(p.getUniqueId().toString());
		if (bar == null) return;
		
		bar.setTitle(title);
		bar.setProgress(result);
	}
	
	/**
	 * Detaches the player before dropping the map entry; with boss bars disabled in config nothing
	 * is touched.
	 */
	public void removeBossBar(Player p) {
		if (!this.plugin.getCM().getCFG().bb_enabled) return;
		
		BossBar bar = this.bars.get(p.getUniqueId().toString());
		if (bar == null) return;
		
		bar.removePlayer(p);
		this.bars.remove(p.getUniqueId().toString());
	}
	
	/**
	 * EXP holds experience gathered within the current level and EXP-REQ what is still missing;
	 * e.g. 40 stored, 60 missing and 20 gained give EXP 60 and EXP-REQ 40.
	 */
	public void addActivePetExp(LivingEntity e, int exp) {
		MPet pet = getPetById(getActivePetId(e));
		int now = getActivePetExp(e);
		int toLvl = getActivePetExpReq(e);
		
		if (exp < toLvl) {
			setActivePetExp(e, now + exp);
			setActivePetExpReq(e, toLvl - exp);
		} else if (exp >= toLvl) {
			// At the maximum level the gain is not carried over; EXP is held one point below the
			// level's requirement, with 1 still missing, and nothing is saved or refreshed.
			if (getActivePetLevel(e) >= pet.getMaxLevel()) {
				setActivePetExp(e, now + toLvl - 1);
				setActivePetExpReq(e, 1);
				return;
			}
			// Carry-over for the next level: with 40 exp stored, 60 still required and 100 gained,
			// 100 - 60 = 40 passes into upLevelPet.
			int newExp = exp - toLvl;
			upLevelPet(e, newExp);
		}
		
		// Save first so the stored pet gets the new metadata, then update pushes those stored
		// values back and refreshes the entity through the NMS layer.
		saveActivePetData(e);
		updateActivePetData(e);
		return;
	}
	
	/**
	 * The formula receives %exp% as stored plus missing experience, which is the total requirement
	 * of the level just finished, and %level% as the level before the increment, both written as
	 * doubles such as "100.0".
	 */
	public void upLevelPet(LivingEntity e, int exp) {
		MPet pet = getPetById(getActivePetId(e));
		String formula = pet.getFormula();
		// Example: formula "%exp% * 1.5" with 40 stored and 60 missing becomes "100.0 * 1.5",
		// which evaluates to 150.
		formula = formula.replace("%exp%", (double) (getActivePetExp(e) + getActivePetExpReq(e)) + "").replace("%level%", (double) getActivePetLevel(e) + "");
		double required = 0D;
		
		try {
			required = ((Number) engine.eval(formula)).doubleValue();
		} catch (ClassCastException | ScriptException ex) {
			required = pet.getBaseExp();
		}
		// Capped so the int casts below stay within range.
		if (required > Integer.MAX_VALUE) required = Integer.MAX_VALUE;
		
		Player p = Bukkit.getPlayer(UUID.fromString(getActivePetOwner(e)));
		MPlayerPet pp = pm.getPlayerData(p).getPetById(getActivePetId(e));
		// The carry-over becomes the new level's progress: carry 40 and required 150 store EXP 40,
		// EXP-REQ 110, one more level and the per-level skill points.
		pp.setExp(exp);
		pp.setExpToLevel((int) required - exp);
		pp.setLevel(pp.getLevel() + 1);
		pp.setSkillPoints(pp.getSkillPoints() + pet.getLevelPoints());
		// Pushing stored values to metadata here lets the level check below, and any recursive
		// call, read the new level and requirement.
		updateActivePetData(e);
		
		p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_LevelUp.toMsg().replace("%lvl%", pp.getLevel() + ""));
		
		// A carry-over that covers the whole new requirement recurses with the remainder, and the
		// next formula again sees stored plus missing, which equals required. At maximum level it
		// instead holds EXP one point short of the requirement.
		if (exp >= required) {
			if (getActivePetLevel(e) >= pet.getMaxLevel()) {
				setActivePetExp(e, (int) required - 1);
				setActivePetExpReq(e, 1);
				return;
			} else {
				upLevelPet(e, exp - (int) required);
				return;
			}
		}
		
		return;
	}
	
	/**
	 * Checks run in order: already spawned, disabled world, WorldGuard region, disabled
	 * definition, dead pet; each refusal sends its own message and spawns nothing.
	 */
	public void spawnPet(String id, Player p) {
		if (active.containsKey(p.getName())) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_AlreadySpawned.toMsg()); return;
		}
		if (this.cfg.off_worlds.contains(p.getWorld().getName())) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_DisabledWorld.toMsg()); return;
		}
		if (Hook.WORLD_GUARD.isEnabled() && plugin.getHM().getWG().isInBadRegion(p)) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_DisabledRegion.toMsg()); return;
		}
		MPet pet = this.getPetById(id);
		if (!pet.isEnabled()) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_Disabled.toMsg()); return;
		}
		MPlayerPet playerPet = pm.getPlayerData(p).getPetById(id);
		
		if (playerPet.getHealth() <= 0) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_Dead.toMsg()); return;
		}
		
		// The boss bar is created before the pet is registered in active, using the ID metadata
		// set on the new entity.
		LivingEntity newpet = plugin.getNMS().SpawnCreature(p, playerPet, plugin);
		PetUtils.equipPet(newpet, playerPet);
		
		createBossBar(p, newpet);
		active.put(p.getName(), newpet);
	}
	
	/**
	 * The owner's open inventory is closed first, so a pet inventory or equipment view is not left
	 * open, and the data is saved before removal because it lives in the entity's metadata.
	 */
	public void despawnActivePet(LivingEntity e) {
		Player p = Bukkit.getPlayer(UUID.fromString(getActivePetOwner(e)));
		p.closeInventory();
		saveActivePetData(e);
		
		e.remove();
		plugin.getNMS().returnPet(e);
		
		// Clears every per-owner trace: active entry, rename mode and boss bar.
		active.remove(p.getName());
		endRename(p);
		
		removeBossBar(p);
		p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_Despawned.toMsg());
		return;
	}
	
	/**
	 * Each call takes HungerMax times HungerLoss from hunger; with max 100 and 0.01 that is 1 per
	 * call, floored at 0.
	 */
	@SuppressWarnings("deprecation")
	public void regenActivePet(LivingEntity e) {
		MPet pet = getPetById(getActivePetId(e));
		double hloss = pet.getHungerMax() * pet.getHungerLoss();
		if (hloss < 0D) hloss = 0D;
		
		setActivePetHunger(e, getActivePetHunger(e) - hloss);
		if (getActivePetHunger(e) < 0D) setActivePetHunger(e, 0D);
		
		// Health regenerates only while hunger is at least half its maximum; e.g. max health 20
		// and regen 0.05 add 1, capped at max health.
		if (getActivePetHunger(e) >= pet.getHungerMax() / 2) {
			double regen = e.getMaxHealth() * pet.getHealthRegen();
			if (regen < 0D) regen = 0D;
			
			if (e.getHealth() + regen > e.getMaxHealth()) {
				e.setHealth(e.getMaxHealth());
			} else {
				e.setHealth(e.getHealth() + regen);
			}
		}
		saveActivePetData(e);
		updateActivePetData(e);
	}
	
	/**
	 * With Vault off the cost is forced to 0. Both branches set health to the HEALTH max attribute
	 * and differ only in charging money; nothing is saved here.
	 */
	public void revivePet(Player p, MPlayerPet pp) {
		double revive = cfg.g_petrevivecost;
		if (!Hook.VAULT.isEnabled()) revive = 0D;
		if (revive > 0D) {
			if (Money.getBalance(p) < revive) {
				p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_ReviveNoMoney.toMsg().replace("%cost%", revive + "")); return;
			}
			Money.take(p, revive);
			pp.setHealth(pp.getMaxAttributes().get(PetAttribute.HEALTH));
		} else {
			pp.setHealth(pp.getMaxAttributes().get(PetAttribute.HEALTH));
		}
		return;
	}

	/**
	 * A living pet is released: non-CUSTOM types spawn a plain entity of that type thrown forward
	 * at three times the look direction, then the pet is deleted from the player's data. The type
	 * name must be a valid EntityType or valueOf throws.
	 */
	public void leavePet(Player p, MPet pet, MPlayerPet pp) {
		if (pp.getHealth() <= 0) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_Dead.toMsg());
			return;
		}
		
		if (!pet.getEntityType().equals("CUSTOM")) {
			EntityType type = EntityType.valueOf(pet.getEntityType());
			Entity e = p.getWorld().spawnEntity(p.getLocation(), type);
			e.setVelocity(p.getLocation().getDirection().multiply(3));
		}
		
		pm.delPetFromPlayer(p, pp.getId());
	}
	
	/**
	 * Enough skill points must already be checked by the caller. Points drop on both the stored
	 * pet and the metadata, and update runs before save so the recalculated stored attributes
	 * reach the metadata before being copied back.
	 */
	public void upPetStat(Player p, LivingEntity e, PetStat stat, int amount) {
		MPlayerPet pet = pm.getPlayerData(p).getPetById(getActivePetId(e));
		
		pet.getStats().put(stat, getActivePetStat(e, stat) + amount);
		pet.setSkillPoints(pet.getSkillPoints() - amount);
		
		setActivePetPoints(e, getActivePetPoints(e) - amount);
		recalcValues(pet, stat);
		updateActivePetData(e);
		saveActivePetData(e);
		return;
	}
	
	/**
	 * Builds a fresh view from the stored slot map; the definition's inventory size must be a size
	 * Bukkit accepts for chest inventories.
	 */
	public void openPetInv(Player p, MPlayerPet pp) {
		MPet pet = getPetById(pp.getId());
		if (!pet.hasInventory()) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NoInventory.toMsg());
			return;
		}
		Inventory pinv = Bukkit.createInventory(null, pet.getInventorySize(), Lang.GUI_Inventory.toMsg());
		for (Integer slot : pp.getInventory().keySet()) {
			pinv.setItem(slot, pp.getInventory().get(slot));
		}
		p.openInventory(pinv);
		return;
	}
	
	/**
	 * A 54-slot view (rows of 9) with equipment in column 4: helmet 13, chestplate 22, leggings
	 * 31, boots 40, main hand 21 and off hand 23 beside the chestplate; every other slot gets a
	 * black glass pane (data 15).
	 */
	public void openPetEquip(Player p, MPlayerPet pp) {
		MPet pet = getPetById(pp.getId());
		if (!pet.haveEquip()) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NoEquipment.toMsg());
			return;
		}
		Inventory equip = Bukkit.createInventory(null, 54, Lang.GUI_Equipment.toMsg());
		ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		
		for (int slot = 0; slot < 54; slot++) {
			if (slot == 13) {
				equip.setItem(slot, pp.getEquipment().get(EquipmentType.HELMET));
				continue;
			}
			if (slot == 21) {
				equip.setItem(slot, pp.getEquipment().get(EquipmentType.MAINHAND));
				continue;
			}
			if (slot == 22) {
				equip.setItem(slot, pp.getEquipment().get(EquipmentType.CHESTPLATE));
				continue;
			}
			if (slot == 23) {
				equip.setItem(slot, pp.getEquipment().get(EquipmentType.OFFHAND));
				continue;
			}
			if (slot == 31) {
				equip.setItem(slot, pp.getEquipment().get(EquipmentType.LEGGINGS));
				continue;
			}
			if (slot == 40) {
				equip.setItem(slot, pp.getEquipment().get(EquipmentType.BOOTS));
				continue;
			}
			equip.setItem(slot, filler);
		}
		p.openInventory(equip);
		return;
	}
	
	public LivingEntity getActivePlayerPet(Player p) {
		return active.get(p.getName());
	}
	
	/**
	 * Requires ATT_ and STAT_ metadata for every enum value, since each getter reads element 0 of
	 * the metadata list. The current entity health and all tracked values are then written and the
	 * player file saved.
	 */
	public void saveActivePetData(LivingEntity e) {
		Player p = Bukkit.getPlayer(UUID.fromString(getActivePetOwner(e)));
		MPlayer pp = pm.getPlayerData(p);
		MPlayerPet pet = pp.getPetById(getActivePetId(e));
		
		for (PetAttribute attr : PetAttribute.values()) {
			pet.getMaxAttributes().put(attr, getActivePetAttr(e, attr));
		}
		for (PetStat stat : PetStat.values()) {
			pet.getStats().put(stat, getActivePetStat(e, stat));
		}
		pet.setHealth(e.getHealth());
		pet.setHunger(getActivePetHunger(e));
		pet.setName(getActivePetName(e));
		pet.setExp(getActivePetExp(e));
		pet.setExpToLevel(getActivePetExpReq(e));
		pet.setLevel(getActivePetLevel(e));
		pet.setSkillPoints(getActivePetPoints(e));
		pm.savePlayerData(pp);
		return;
	}
	
	/**
	 * Writes the same keys as updateActivePetData but takes the owner and stored pet as arguments
	 * and skips the NMS refresh.
	 */
	public void setActivePetData(Player p, LivingEntity e, MPlayerPet pet) {
		for (PetAttribute attr : pet.getMaxAttributes().keySet()) {
			e.setMetadata("ATT_" + attr.name(), new FixedMetadataValue(plugin, pet.getMaxAttributes().get(attr)));
		}
		for (PetStat stat : pet.getStats().keySet()) {
			e.setMetadata("STAT_" + stat.name(), new FixedMetadataValue(plugin, pet.getStats().get(stat)));
		}
		e.setCustomName(cfg.g_petnameformat.replace("%lvl%", pet.getLevel() + "").replace("%name%", pet.getName()));
		e.setMetadata("NAME", new FixedMetadataValue(plugin, pet.getName()));
		e.setMetadata("ID", new FixedMetadataValue(plugin, pet.getId()));
		e.setMetadata("LVL", new FixedMetadataValue(plugin, pet.getLevel()));
		e.setMetadata("EXP", new FixedMetadataValue(plugin, pet.getExp()));
		e.setMetadata("EXP-REQ", new FixedMetadataValue(plugin, pet.getExpToLevel()));
		e.setMetadata("OWNER", new FixedMetadataValue(plugin, p.getUniqueId().toString()));
		e.setMetadata("POINTS", new FixedMetadataValue(plugin, pet.getSkillPoints()));
		e.setMetadata("HUNGER", new FixedMetadataValue(plugin, pet.getHunger()));
		return;
	}
	
	
	/**
	 * Looks up the stored pet through the owner's UUID, rewrites all metadata and the displayed
	 * name from it, then lets the NMS layer apply the values to the entity.
	 */
	public void updateActivePetData(LivingEntity e) {
		Player p = Bukkit.getPlayer(UUID.fromString(getActivePetOwner(e)));
		MPlayerPet pet = pm.getPlayerData(p).getPetById(getActivePetId(e));
		
		for (PetAttribute attr : pet.getMaxAttributes().keySet()) {
			e.setMetadata("ATT_" + attr.name(), new FixedMetadataValue(plugin, pet.getMaxAttributes().get(attr)));
		}
		for (PetStat stat : pet.getStats().keySet()) {
			e.setMetadata("STAT_" + stat.name(), new FixedMetadataValue(plugin, pet.getStats().get(stat)));
		}
		e.setCustomName(cfg.g_petnameformat.replace("%lvl%", pet.getLevel() + "").replace("%name%", pet.getName()));
		e.setMetadata("NAME", new FixedMetadataValue(plugin, pet.getName()));
		e.setMetadata("ID", new FixedMetadataValue(plugin, pet.getId()));
		e.setMetadata("LVL", new FixedMetadataValue(plugin, pet.getLevel()));
		e.setMetadata("EXP", new FixedMetadataValue(plugin, pet.getExp()));
		e.setMetadata("EXP-REQ", new FixedMetadataValue(plugin, pet.getExpToLevel()));
		e.setMetadata("OWNER", new FixedMetadataValue(plugin, p.getUniqueId().toString()));
		e.setMetadata("POINTS", new FixedMetadataValue(plugin, pet.getSkillPoints()));
		e.setMetadata("HUNGER", new FixedMetadataValue(plugin, pet.getHunger()));
		
		plugin.getNMS().update(e, plugin);
		return;
	}
	
	/**
	 * Maps the raised stat to one attribute and adds one AttributesPerStat step to its current
	 * maximum; e.g. HEALTH 20 with 2 per stat becomes 22. The change is built on a copy and then
	 * set on the pet.
	 */
	public void recalcValues(MPlayerPet pp, PetStat st) {
		MPet pet = getPetById(pp.getId());
		HashMap<PetAttribute, Double> draft = new HashMap<>(pp.getMaxAttributes());
		PetAttribute add = null;
		switch (st) {
		case VITALITY:
			add = PetAttribute.HEALTH;
			break;
		case DEFENSE:
			add = PetAttribute.DEFENSE;
			break;
		case STRENGTH:
			add = PetAttribute.DAMAGE;
			break;
		case DEXTERITY:
			add = PetAttribute.SPEED;
			break;
		default:
			break;
		}
		double val = pp.getMaxAttributes().get(add) + pet.getAddAttributes().get(add);
		draft.put(add, val);
		
		pp.setMaxAttributes(draft);
		return;
	}
	
	/**
	 * Like the other metadata getters, this reads the first value under the key.
	 */
	public String getActivePetName(LivingEntity e) {
		return e.getMetadata("NAME").get(0).asString();
	}
	
	/**
	 * Sets the pet's NAME metadata and display name, keeping the current level in the name format.
	 */
	public void setActivePetName(LivingEntity e, String name) {
		e.setMetadata("NAME", new FixedMetadataValue(plugin, name));
		e.setCustomName(cfg.g_petnameformat.replace("%lvl%", getActivePetLevel(e) + "").replace("%name%", name));
	}
	
	public String getActivePetId(LivingEntity e) {
		return e.getMetadata("ID").get(0).asString();
	}
	
	/**
	 * Both ID and OWNER must be present; either alone does not count as an active pet.
	 */
	public boolean isActivePet(LivingEntity e) {
		if (e.hasMetadata("ID") && e.hasMetadata("OWNER")) {
			return true;
		}
		return false;
	}
	
	public String getActivePetOwner(LivingEntity e) {
		return e.getMetadata("OWNER").get(0).asString();
	}
	
	public int getActivePetExp(LivingEntity e) {
		return e.getMetadata("EXP").get(0).asInt();
	}
	
	public void setActivePetExp(LivingEntity e, int exp) {
		e.setMetadata("EXP", new FixedMetadataValue(plugin, exp));
	}
	
	public int getActivePetExpReq(LivingEntity e) {
		return e.getMetadata("EXP-REQ").get(0).asInt();
	}
	
	public void setActivePetExpReq(LivingEntity e, int req) {
		e.setMetadata("EXP-REQ", new FixedMetadataValue(plugin, req));
	}
	
	public int getActivePetLevel(LivingEntity e) {
		return e.getMetadata("LVL").get(0).asInt();
	}
	
	public void setActivePetLevel(LivingEntity e, int level) {
		e.setMetadata("LVL", new FixedMetadataValue(plugin, level));
	}
	
	public int getActivePetStat(LivingEntity e, PetStat stat) {
		return e.getMetadata("STAT_" + stat.name()).get(0).asInt();
	}
	
	public double getActivePetAttr(LivingEntity e, PetAttribute attr) {
		return e.getMetadata("ATT_" + attr.name()).get(0).asDouble();
	}
	
	public int getActivePetPoints(LivingEntity e) {
		return e.getMetadata("POINTS").get(0).asInt();
	}
	
	public void setActivePetPoints(LivingEntity e, int p) {
		e.setMetadata("POINTS", new FixedMetadataValue(plugin, p));
	}
	
	public double getActivePetHunger(LivingEntity e) {
		return e.getMetadata("HUNGER").get(0).asDouble();
	}
	
	public void setActivePetHunger(LivingEntity e, double hunger) {
		e.setMetadata("HUNGER", new FixedMetadataValue(plugin, hunger));
	}
	
	/**
	 * Ignores the owner and the pet itself as targets; any other entity is handed to the NMS
	 * layer.
	 */
	public void setActivePetTarget(LivingEntity pet, LivingEntity e) {
		// The owner metadata holds the owner's UUID
		if (e.equals(Bukkit.getPlayer(UUID.fromString(getActivePetOwner(pet))))) return;
		if (pet.equals(e)) return;
		
		plugin.getNMS().setTarget(pet, e);
		return;		
	}
	
	/**
	 * Versions below 1.12 use the single-passenger setPassenger; later ones use addPassenger.
	 */
	public void ridePet(Player p) {
		if (getActivePlayerPet(p) != null) {
			MPet pet = getPetById(getActivePetId(getActivePlayerPet(p)));
			if (!pet.isRide()) {
				p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NoRide.toMsg());
				return;
			}
			LivingEntity pl = getActivePlayerPet(p);
			if (plugin.ver().isLower(VersionUtils.Version.v1_12_R1)) {
				pl.setPassenger(p);
			} else {
				pl.addPassenger(p);
			}
			return;
		}
		p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NoActivePet.toMsg());
		return;
	}
	
	/**
	 * Active pets, entities already marked as escaping, Citizens NPCs and MythicMobs are never
	 * catchable.
	 */
	public boolean canBeCatched(LivingEntity e) {
		if (isActivePet(e)) return false;
		if (isEscaping(e)) return false;
		if (Hook.CITIZENS.isEnabled() && plugin.getHM().getCitizens().isNPC(e)) return false;
		if (Hook.MYTHIC_MOBS.isEnabled() && plugin.getHM().getMM().isMythicMob(e)) return false;
		
		// Any catchable pet of the entity's type that it matches will do
		for (MPet pet : pets.values()) {
			if (!pet.isCatchable()) continue;
			if (!pet.getEntityType().equalsIgnoreCase(e.getType().name())) continue;
			
			if (PetUtils.equalsByAll(e, pet)) return true;
		}
		return false;
	}
	
	/**
	 * A player-head item (durability 3) with name and lore filled with the pet's default name,
	 * textured by skull hash. The MP_ID NBT tag carrying the pet id is added last, on the item
	 * returned by getHashed.
	 */
	public ItemStack getPetEgg(MPet pet) {
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setDisplayName(cfg.egg_display.replace("%pet%", pet.getDefaultName()));
		List<String> list = new ArrayList<>();
		for (String s : cfg.egg_lore) {
			list.add(ChatColor.translateAlternateColorCodes('&', s.replace("%pet%", pet.getDefaultName())));
		}
		meta.setLore(list);
		item.setItemMeta(meta);
		item = MyUtils.getHashed(item, pet.getSkullHash());
		NBTItem nbti = new NBTItem(item);
		nbti.setString("MP_ID", pet.getId());
		return nbti.getItem();
	}
	
	/**
	 * Without permission it returns silently. A limit of 0 or less means no cap on owned pets.
	 */
	public void tryCatch(LivingEntity e, MPet pet, Player p) {
		if (!p.hasPermission("combatpets.catch.*") && !p.hasPermission("combatpets.catch." + pet.getId())) {
			return;
		}
		MPlayer pp = pm.getPlayerData(p);
		int limit = plugin.getCM().getCFG().getPetLimit(p);
		if (limit > 0) {
			if (pp.getAllPets().size() >= limit) {
				p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_Limit.toMsg().replace("%s", limit + ""));
				return;
			}
		}
		// The roll is a percentage: with CatchRate 25, a roll of 17.3 catches and 80.2 does not.
		double chance = MyUtils.getRandDouble(0.0, 100.0);
		if (chance <= pet.getCatchRate()) {
			e.remove();
			e.getWorld().dropItem(e.getLocation(), getPetEgg(pet));
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_Catched.toMsg().replace("%pet%", pet.getDefaultName()));
		} else {
			// A failed catch marks the entity as escaping unless config disables that, which
			// blocks further catch attempts on it.
			if (cfg.g_petCatchNoEsc) return;
			escapePet(e);
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_Escaped.toMsg());
		}
	}
	
	/**
	 * Only the presence of ESCAPE matters; its value is never read.
	 */
	private void escapePet(LivingEntity e) {
		e.setMetadata("ESCAPE", new FixedMetadataValue(plugin, "yes"));
	}
	
	private boolean isEscaping(LivingEntity e) {
		return e.hasMetadata("ESCAPE");
	}

	/**
	 * Unlike canBeCatched this ignores the catchable flag, and when several definitions match it
	 * picks one at random; null when none match.
	 */
	public MPet getEntityAsBasePet(LivingEntity e) {
		List<MPet> pets = new ArrayList<>();
		for (MPet pet : this.pets.values()) {
			if (!pet.getEntityType().equalsIgnoreCase(e.getType().name())) continue;
			boolean strict = PetUtils.equalsByAll(e, pet);
			if (strict) {
				pets.add(pet);
			}
		}
		if (pets.isEmpty()) return null;
		Random r = new Random();
		return pets.get(r.nextInt(pets.size()));
	}
	
	/**
	 * The table key is "DEFAULT" unless the mob name, or its uppercase form which wins when both
	 * exist, has its own entry; MythicMobs use their mythic name.
	 */
	public void preaddActivePetExp(Entity e, LivingEntity pet) {
		String name = "DEFAULT";
		String mobname = e.getType().name();
		if (Hook.MYTHIC_MOBS.isEnabled() && plugin.getHM().getMM().isMythicMob(e)) {
			mobname = plugin.getHM().getMM().getMythicNameByEntity(e);
		}
		if (cfg.exp_table.containsKey(mobname)) name = mobname;
		if (cfg.exp_table.containsKey(mobname.toUpperCase())) name = mobname.toUpperCase();
		
		// The gain rate is a percent chance per kill; a roll above it gives no experience.
		double chance = MyUtils.getRandDouble(0.0, 100.0);
		if (chance > this.cfg.g_petexpgainrate) return;
		
		// Entries have the form "min:max", e.g. "5:10"; the chosen key must be in the table.
		String exp = this.cfg.exp_table.get(name);
		String ex[] = exp.split(":");
		int min = Integer.parseInt(ex[0]);
		int max = Integer.parseInt(ex[1]);
		addActivePetExp(pet, MyUtils.randInt(min, max));
		return;
	}
	
	/**
	 * Balance and a free slot are both checked before charging, so a refusal costs nothing.
	 */
	public void buyPetEgg(Player p, MPet pet, double cost) {
		if (Money.getBalance(p) < cost) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Shop_NoMoney.toMsg());
			return;
		}
		
		if (p.getInventory().firstEmpty() == -1) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Shop_FullInventory.toMsg());
			return;
		}
		
		Money.take(p, cost);
		p.getInventory().addItem(getPetEgg(pet));
		p.sendMessage(Lang.Prefix.toMsg() + Lang.Shop_Success.toMsg().replace("%pet%", pet.getDefaultName()));
	}
	
	/**
	 * Iterates over a copy, since despawnActivePet removes entries from active while the loop
	 * runs.
	 */
	public void despawnAll() {
		ArrayList<LivingEntity> all = new ArrayList<LivingEntity>(active.values());
		for (LivingEntity e : all) {
			despawnActivePet(e);
		}
	}
	
	/**
	 * regenActivePet does not change active, so iterating the live values is fine here.
	 */
	public void regenAll() {
		for (LivingEntity e : active.values()) {
			regenActivePet(e);
		}
	}
	
	/**
	 * Each bar is found through the owner UUID in the pet's metadata.
	 */
	public void updateBBAll() {
		for (LivingEntity e : active.values()) {
			Player p = Bukkit.getPlayer(UUID.fromString(getActivePetOwner(e)));
			updateBossBar(p, e);
		}
	}
	
	/**
	 * Rename mode is tracked by player name and ended by endRename, which despawning also calls.
	 */
	public void startRename(Player p) {
		rename.add(p.getName());
	}
	
	public void endRename(Player p) {
		rename.remove(p.getName());
	}
	
	public boolean isRenaming(Player p) {
		return rename.contains(p.getName());
	}
	
	/**
	 * Drops only the definitions; active pets, boss bars and rename state are left as they are.
	 */
	public void clear() {
		pets.clear();
	}

}
