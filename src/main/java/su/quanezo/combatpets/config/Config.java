/*
 * Reads config.yml into typed public fields that the rest of the plugin reads directly. It also
 * builds ready-made items from it: the catch item and the previous and next page buttons. The
 * constructor calls setup, so a new Config is fully populated; text written with & colour codes is
 * translated during parsing. Enum settings fall back to defaults when unrecognised, and
 * getPetLimit resolves a player's pet cap from PetLimits through permissions.
 */
package su.quanezo.combatpets.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.quanezo.combatpets.manager.types.PetCatchType;
import su.quanezo.combatpets.manager.types.PetExpGainType;
import su.quanezo.combatpets.utils.MyUtils;

public class Config {

	private MyConfig config;
	
	public boolean hooks_wg;
	public boolean hooks_mm;
	public boolean hooks_vault;
	
	public boolean pvp;
	public String g_petnameformat;
	public int g_petnamelen;
	public int g_petfollowrange;
	public double g_petrevivecost;
	public ItemStack g_petCatchItem;
	public String g_petCatchItemType;
	public PetCatchType g_petcatchtype;
	public double g_petcatchhealth;
	public boolean g_petCatchNoEsc;
	public PetExpGainType g_petexpgaintype;
	public double g_petexpgainrate;
	public boolean g_permaDie;
	
	public boolean bb_enabled;
	public String bb_format;
	public String bb_type;
	public String bb_color;
	
	public String egg_display;
	public List<String> egg_lore;
	
	public HashMap<String, String> exp_table;
	public List<String> off_worlds;
	public List<String> off_regions;
	public String pm_name;
	public List<String> pm_lore;
	public HashMap<String, Integer> pet_limits;
	
	public boolean shop_noCmd;
	public int shop_npcId;
	
	public ItemStack next_p, prev_p;
	
	public Config(MyConfig config) {
		this.config = config;
		this.setup();
	}
	
	public void setup() {
		FileConfiguration cfg = config.getConfig();
		this.hooks_wg = cfg.getBoolean("Hooks.WorldGuard");
		this.hooks_mm = cfg.getBoolean("Hooks.MythicMobs");
		this.hooks_vault = cfg.getBoolean("Hooks.Vault");
		
		this.pvp =  cfg.getBoolean("General.PVP");
		this.g_petnameformat = ChatColor.translateAlternateColorCodes('&', cfg.getString("General.PetNameFormat"));
		this.g_petnamelen = cfg.getInt("General.PetNameLength");
		this.g_petfollowrange = cfg.getInt("General.PetFollowRange");
		this.g_petrevivecost = cfg.getDouble("General.PetReviveCost");
		// Upper-cased because Material.getMaterial matches exact constant names, so lowercase
		// values in the file still resolve.
		this.g_petCatchItemType = cfg.getString("General.PetCatchItem").toUpperCase();
		this.g_petcatchhealth = cfg.getDouble("General.PetCatchHealthPercent");
		this.g_petCatchNoEsc = cfg.getBoolean("General.PetCatchPreventMobEscaping");
		this.egg_display = ChatColor.translateAlternateColorCodes('&', cfg.getString("PetEgg.Display"));
		this.egg_lore = cfg.getStringList("PetEgg.Lore");
		
		// An unrecognised name makes valueOf throw IllegalArgumentException, which is swallowed so
		// the HIT default stays; the exp gain type below works the same way.
		PetCatchType catchType = PetCatchType.HIT;
		try {
			catchType = PetCatchType.valueOf(cfg.getString("General.PetCatchType"));
		} catch (IllegalArgumentException e) {}
		
		PetExpGainType expFromType = PetExpGainType.HIT;
		try {
			expFromType = PetExpGainType.valueOf(cfg.getString("General.PetExpGainType"));
		} catch (IllegalArgumentException e) {}
		
		// The catch item is built only for catch types other than SHOOT; for SHOOT the field is
		// not set, which on a freshly constructed Config leaves it null.
		if (catchType != PetCatchType.SHOOT) {
			
			ItemStack def = new ItemStack(Material.getMaterial(this.g_petCatchItemType));
			ItemMeta def_m = def.getItemMeta();
			List<String> def_l = new ArrayList<>();
			def_m.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("General.PetCatchItemName")));
			for (String st : cfg.getStringList("General.PetCatchItemLore")) {
				def_l.add(ChatColor.translateAlternateColorCodes('&', st));
			}
			def_m.setLore(def_l);
			// Unbreakable plus every ItemFlag hides attributes, enchants and the unbreakable tag
			// from the tooltip, so only the configured name and lore show.
			def_m.spigot().setUnbreakable(true);
			def_m.addItemFlags(ItemFlag.values());
			def.setItemMeta(def_m);
			this.g_petCatchItem = new ItemStack(def);
		}
		
		this.g_petcatchtype = catchType;
		this.g_petexpgaintype = expFromType;
		this.g_petexpgainrate = cfg.getDouble("General.PetExpGainRate");
		this.g_permaDie = cfg.getBoolean("General.PetPermaDie");
		
		this.bb_enabled = cfg.getBoolean("BossBar.Enabled");
		this.bb_format = ChatColor.translateAlternateColorCodes('&', cfg.getString("BossBar.Format"));
		this.bb_type = cfg.getString("BossBar.Type").toUpperCase();
		this.bb_color = cfg.getString("BossBar.Color").toUpperCase();
		
		this.exp_table = new HashMap<String, String>();
		// Keys are read one level deep and values kept as raw strings, so ExpTable.5 set to 1200
		// is stored as "5" -> "1200".
		for (String st : cfg.getConfigurationSection("ExpTable").getKeys(false)) {
			String exp = cfg.getString("ExpTable." + st); 
			this.exp_table.put(st, exp);
		}
		
		this.off_worlds = cfg.getStringList("DisabledInWorlds");
		this.off_regions = cfg.getStringList("DisabledInRegions");
		this.pm_name = ChatColor.translateAlternateColorCodes('&', cfg.getString("PetMenu.Display"));
		this.pm_lore = new ArrayList<>();
		for (String st2 : cfg.getStringList("PetMenu.Lore")) {
			this.pm_lore.add(ChatColor.translateAlternateColorCodes('&', st2));
		}
		
		this.pet_limits = new HashMap<>();
		// PetLimits keys double as permission suffixes: a key VIP is matched through
		// combatpets.limit.VIP in getPetLimit.
		for (String key : cfg.getConfigurationSection("PetLimits").getKeys(false)) {
			int limit = cfg.getInt("PetLimits." + key);
			this.pet_limits.put(key, limit);
		}
		// The map is replaced by the result of MyUtils.sortByValue, cast back to HashMap;
		// getPetLimit depends on its iteration order because the last matching key wins.
		this.pet_limits = (HashMap<String, Integer>) MyUtils.sortByValue(pet_limits);
		
		this.shop_noCmd = cfg.getBoolean("Shop.DisableCommand");
		this.shop_npcId = cfg.getInt("Shop.NpcId");
		
		// Material format: NAME:DATA:AMOUNT
		String path_n = "GUIPages.Next.";
		String mat_n = cfg.getString(path_n + "Material");
		String[] matz_n = mat_n.split(":");
		Material m_n = Material.getMaterial(matz_n[0]);
		// Parts are read by position, so the value needs all three: STAINED_GLASS_PANE:14:1 gives
		// data 14 and amount 1, while fewer parts throw when index 2 is read.
		int amount_n = Integer.parseInt(matz_n[2]);
		// Parsed as an int and narrowed to short, the type the ItemStack constructor takes for the
		// data value.
		short data_n = (short) Integer.parseInt(matz_n[1]);		
		
		ItemStack item_n = new ItemStack(m_n, amount_n, data_n);
		ItemMeta meta_n = item_n.getItemMeta();
			String display_n = net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', cfg.getString(path_n + "Display"));
			List<String> lore_n = new ArrayList<String>();
			for (String st : cfg.getStringList(path_n + "Lore")) {
				lore_n.add(ChatColor.translateAlternateColorCodes('&', st));
			}
		meta_n.setDisplayName(display_n);
		meta_n.setLore(lore_n);
		item_n.setItemMeta(meta_n);
		this.next_p = new ItemStack(item_n);
		
		// The previous-page button repeats the next-page parsing step for step under
		// GUIPages.Prev.
		String path_p = "GUIPages.Prev.";
		String mat_p = cfg.getString(path_p + "Material");
		String[] matz_p = mat_p.split(":");
		Material m_p = Material.getMaterial(matz_p[0]);
		int amount_p = Integer.parseInt(matz_p[2]);
		short data_p = (short) Integer.parseInt(matz_p[1]);		
		
		ItemStack item_p = new ItemStack(m_p, amount_p, data_p);
		ItemMeta meta_p = item_p.getItemMeta();
			String display_p = net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', cfg.getString(path_p + "Display"));
			List<String> lore_p = new ArrayList<String>();
			for (String st : cfg.getStringList(path_p + "Lore")) {
				lore_p.add(ChatColor.translateAlternateColorCodes('&', st));
			}
		meta_p.setDisplayName(display_p);
		meta_p.setLore(lore_p);
		item_p.setItemMeta(meta_p);
		this.prev_p = new ItemStack(item_p);
	}
	
	/**
	 * Checks every PetLimits key against the player's permissions and returns the value of the
	 * last one held, in the map's iteration order. With no matching permission, or an empty map,
	 * the result is -1, the same value the default Unlimited entry carries. Example: a player
	 * holding both default and VIP permissions gets whichever of those two is iterated later.
	 */
	public int getPetLimit(Player player) {
		int limit = -1;
		for (String key : this.pet_limits.keySet()) {
			if (player.hasPermission("combatpets.limit." + key)) {
				limit = this.pet_limits.get(key);
			}
		}
		return limit;
	}
}
