/*
 * Keeps every player's pet data in memory, keyed by UUID string, and mirrors it to one YAML file
 * per player under data/. setup must run before anything else: it fetches the config and the
 * PetManager, then loads each data file through loadPlayerData, which resolves stored pet ids
 * against that PetManager. getPlayerData creates and saves an empty record on first access.
 * savePlayerData both writes the file and puts the player into the map, so addNewPetToPlayer and
 * delPetFromPlayer persist their changes at once. openPets renders the data as a paged 54-slot
 * chest GUI.
 */
package su.quanezo.combatpets.manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Config;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.objects.MPlayer;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.EquipmentType;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.manager.types.PetStat;
import su.quanezo.combatpets.nbt.NBTItem;
import su.quanezo.combatpets.utils.Files;
import su.quanezo.combatpets.utils.MyUtils;

public class PlayerManager {

	private CombatPets plugin;
	private Config cfg;
	private PetManager petManager;
	
	/**
	 * Null until setup runs. loadPlayerData lowercases the key taken from the file name, and
	 * lookups use UUID.toString(), which produces lowercase hex.
	 */
	private HashMap<String, MPlayer> players;

	/**
	 * Only stores the plugin; cfg, petManager and players stay null until setup is called.
	 */
	public PlayerManager(CombatPets plugin) {
		this.plugin = plugin;

	}

	public void setup() {
		this.cfg = plugin.getCM().getCFG();
		this.players = new HashMap<String, MPlayer>();
		// Must be set before the loop below, which calls loadPlayerData.
		this.petManager = plugin.getPetManager();
		
		for (String s : Files.getConfigs("data")) {
			MPlayer player = loadPlayerData(s);
			this.players.put(player.getUUID(), player);
		}

		plugin.getServer().getConsoleSender().sendMessage("§7> §fPlayers Loaded: §a" + this.players.size());
	}

	/**
	 * The UUID comes from the file name minus ".yml", not from the file's contents. Missing
	 * numeric keys read as 0. A pet id that PetManager does not know is skipped, so savePlayerData
	 * drops it from the file on the next save.
	 */
	public MPlayer loadPlayerData(String fileName) {
		File dataFile = new File(plugin.getDataFolder() + "/data/", fileName);
		YamlConfiguration data = YamlConfiguration.loadConfiguration(dataFile);
		
		String uuid = fileName.replace(".yml", "").toLowerCase();
		String name = data.getString("name");
		long login = data.getLong("login");
		
		HashMap<String, MPlayerPet> pets = new HashMap<String, MPlayerPet>();
		if (data.contains("pets")) {
			for (Object petObj : data.getConfigurationSection("pets").getKeys(false).toArray()) {
				String petId = petObj.toString();
				if (petManager.getPetById(petId) == null)
					continue;

				MPet mainPet = petManager.getPetById(petId);
				String prefix = "pets." + petId + ".";
				
				String petName = ChatColor.translateAlternateColorCodes('&', data.getString(prefix + "name"));
				double health = data.getDouble(prefix + "health");
				double hunger = data.getDouble(prefix + "hunger");
				// A stored hunger of 0 or below, including a missing key, is reset to the pet's
				// maximum.
				if (hunger <= 0) hunger = mainPet.getHungerMax();
				int lvl = data.getInt(prefix + "lvl");
				int exp = data.getInt(prefix + "exp");
				int expReq = data.getInt(prefix + "exp-req");
				int points = data.getInt(prefix + "points");
				
				HashMap<PetAttribute,  Double> attributes = new HashMap<PetAttribute, Double>();
				// Every PetAttribute and PetStat constant gets an entry, 0 when absent from the
				// file, so a loaded pet's maps are complete.
				for(PetAttribute at : PetAttribute.values()) {
					double amount = data.getDouble(prefix + "attributes." + at.name());
					attributes.put(at, amount);
				}
				
				HashMap<PetStat, Integer> stats = new HashMap<PetStat, Integer>();
				for(PetStat stat : PetStat.values()) {
					int amount = data.getInt(prefix + "stats." + stat.name());
					stats.put(stat, amount);
				}
				
				HashMap<Integer, ItemStack> inventory = new HashMap<Integer, ItemStack>();
				if (data.contains(prefix + "inv")) {
					for (Object object : data.getConfigurationSection(prefix + "inv").getKeys(false).toArray()) {
						// Keys under inv are slot numbers; a key that is not an integer makes
						// parseInt throw NumberFormatException.
						int slot = Integer.parseInt(object.toString());
						ItemStack item = data.getItemStack(prefix + "inv." + slot);
						inventory.put(slot, item);
					}
				}
				
				HashMap<EquipmentType, ItemStack> equipment = new HashMap<EquipmentType, ItemStack>();
				for (EquipmentType type : EquipmentType.values()){
					// A slot with no saved item becomes AIR rather than null, so a loaded pet has
					// an item for every equipment type.
					ItemStack item = new ItemStack(Material.AIR);
					if (data.contains(prefix + "equip." + type.name().toLowerCase()))
						item = data.getItemStack(prefix + "equip." + type.name().toLowerCase());
					equipment.put(type, item);
				}
				
				pets.put(petId, new MPlayerPet(petId, petName, health, hunger, lvl, exp, expReq, points, attributes, stats, inventory, equipment));
			}
		}
		
		return new MPlayer(uuid, name, login, pets);
	}
	
	/**
	 * Shows up to 45 pets per page in slots 0–44, in the map's iteration order. Slot 45 gets the
	 * previous-page item from page 2 on, and slot 53 gets the next-page item while pets remain
	 * beyond this page. Example: with 100 pets, page 2 shows pets 45–89 with both arrows, since
	 * 100 > 2 × 45.
	 */
	public void openPets(Player p, int page) {
		if (page < 1) page = 1;
		
		MPlayer player = getPlayerData(p);
		List<MPlayerPet> pets = new ArrayList<MPlayerPet>(player.getAllPets().values());
		// When splitting yields no pages, an empty list is used so the GUI still opens with no
		// heads.
		List<MPlayerPet> sub_pets = MyUtils.split(pets, 45).size() < 1 ? new ArrayList<MPlayerPet>() : MyUtils.split(pets, 45).get(page - 1);

		String pageMsg = Lang.GUI_Pets.toMsg();
		// Appends the placeholder when the title lacks it, so the page number always appears.
		if (!pageMsg.contains("%page%")) pageMsg += "%page%";
		Inventory inv = Bukkit.createInventory(null, 54, pageMsg.replace("%page%", page + ""));
		if (page > 1)
			inv.setItem(45, cfg.prev_p);
		
		if (pets.size() > page * 45)
			inv.setItem(53, cfg.next_p);

		
		int i = 0;
	    for (MPlayerPet pet : sub_pets) {
			ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			head = MyUtils.getHashed(head, petManager.getPetById(pet.getId()).getSkullHash());
	        SkullMeta headm = (SkullMeta) head.getItemMeta();
	        headm.setDisplayName(cfg.pm_name.replace("%name%", pet.getName()));
	        List<String> headmLore = new ArrayList<String>();
	        String state = "", state_action = "";
	        if (pet.getHealth() > 0){
	        	state = Lang.State_Alive.toMsg();
	        	state_action = Lang.Action_Alive.toMsg();
	        }
	        else {
	        	state = Lang.State_Dead.toMsg();
	        	state_action = Lang.Action_Dead.toMsg()
	        			.replace("%cost%", cfg.g_petrevivecost+"");
	        }
	        // Precedence of states: a disabled pet definition overrides everything; otherwise the
	        // currently summoned pet shows as active; any other pet shows alive or dead by health,
	        // and a dead pet's action text carries the revive cost.
	        if (!petManager.getPetById(pet.getId()).isEnabled()){
	        	state = Lang.State_Disabled.toMsg();
	        	state_action = Lang.Action_Disabled.toMsg();
	        }
	        else if (petManager.getActivePlayerPet(p) != null){
	        	if (petManager.getActivePetId(petManager.getActivePlayerPet(p)).equals(pet.getId())){
	        		state = Lang.State_Active.toMsg();
	        		state_action = Lang.Action_Active.toMsg();
	        	}
	        }
	        for (String lore : cfg.pm_lore)
	        	headmLore.add(lore.replace("%state_action%", state_action)
	        			.replace("%state%", state)
	        			.replace("%lvl%", pet.getLevel()+""));
	        headm.setLore(headmLore);
			head.setItemMeta(headm);
			
			// Tags the head's NBT with the pet id under MP_ID, which ties the item back to the pet
			// independently of its name or slot.
			NBTItem nbtItem = new NBTItem(head);
			nbtItem.setString("MP_ID", pet.getId());
			head = nbtItem.getItem();
			
			inv.setItem(i, head);
			i++;
	    }
	    
		p.openInventory(inv);
	}
	
	/**
	 * Refuses a pet the player already owns. Otherwise it builds the pet's starting attributes
	 * from its base stats, saves the player at once and sends a message.
	 */
	public void addNewPetToPlayer(MPet mainPet, Player p){
		MPlayer player = getPlayerData(p);
		if (player.hasPet(mainPet.getId())){
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_AlreadyHave.toMsg());
			return;
		}
		
		HashMap<PetAttribute, Double> maxStats = new HashMap<PetAttribute, Double>();
		HashMap<PetStat, Integer> stats = new HashMap<PetStat, Integer>(mainPet.getBaseStats());
		// Each stat feeds one attribute: value = base + per-point add × stat amount. E.g. base
		// health 20, add 2 and VITALITY 5 gives 20 + 2 × 5 = 30. The new pet starts at that full
		// health, level 1, 0 exp and 0 skill points, with the pet's base exp as the requirement
		// for the next level.
		for (PetStat stat : stats.keySet()){
			PetAttribute at = null;
			switch (stat) {
			case VITALITY:
				at = PetAttribute.HEALTH;
				break;
			case DEFENSE:
				at = PetAttribute.DEFENSE;
				break;
			case STRENGTH:
				at = PetAttribute.DAMAGE;
				break;
			case DEXTERITY:
				at = PetAttribute.SPEED;
				break;
			default:
				break;
			}
			int amount = stats.get(stat);
			maxStats.put(at, mainPet.getBaseAttributes().get(at) + mainPet.getAddAttributes().get(at)*amount);
		}
		
		MPlayerPet playerPet = new MPlayerPet(mainPet.getId(), mainPet.getDefaultName(), maxStats.get(PetAttribute.HEALTH), mainPet.getHungerMax(), 1, 0, mainPet.getBaseExp(), 0,
				maxStats, stats, new HashMap<Integer, ItemStack>(), new HashMap<EquipmentType, ItemStack>());

		// Skeleton and stray pets get a bow in the main hand; every other slot has no entry in the
		// new equipment map.
		if (mainPet.getEntityType().equalsIgnoreCase("SKELETON")
				|| mainPet.getEntityType().equalsIgnoreCase("STRAY"))
			playerPet.getEquipment().put(EquipmentType.MAINHAND, new ItemStack(Material.BOW));

		
		player.addPet(playerPet.getId(), playerPet);
		savePlayerData(player);
		p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_GotNew.toMsg().replace("%pet%", playerPet.getName()));
	}

	/**
	 * If the summoned entity is this pet, it is despawned before the record is removed. The player
	 * is saved even when the pet was not owned.
	 */
	public void delPetFromPlayer(Player p, String petId) {
		LivingEntity activePet = petManager.getActivePlayerPet(p);
		if (activePet != null){
			if (petManager.getActivePetId(activePet).equals(petId))
				petManager.despawnActivePet(activePet);
		}

		MPlayer player = getPlayerData(p);
		if (player.hasPet(petId))
			player.getAllPets().remove(petId);
		savePlayerData(player);
	}

	/**
	 * createNewPlayerData saves a fresh record, and savePlayerData puts it into the map, which is
	 * why the get below finds it.
	 */
	public MPlayer getPlayerData(Player p) {
		if (!hasPlayerData(p)) createNewPlayerData(p);
		return this.players.get(p.getUniqueId().toString());
	}

	public boolean hasPlayerData(Player p) {
		return players.containsKey(p.getUniqueId().toString());
	}
	
	public void createNewPlayerData(Player p) {
		String uuid = p.getUniqueId().toString();
		String name = p.getName();
		long login = System.currentTimeMillis();
		HashMap<String, MPlayerPet> pets = new HashMap<String, MPlayerPet>();

		MPlayer player = new MPlayer(uuid, name, login, pets);

		savePlayerData(player);
	}

	/**
	 * Rewrites the player's file from memory. Clearing the whole pets section first makes removed
	 * pets disappear from the file. Health above the HEALTH attribute is clamped on the object
	 * itself before it is written.
	 */
	public void savePlayerData(MPlayer player) {
		File petFile = new File(plugin.getDataFolder() + "/data/", player.getUUID() + ".yml");

		if (!petFile.exists()) {
			petFile.getParentFile().mkdirs();
			try {
				petFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		YamlConfiguration data = YamlConfiguration.loadConfiguration(petFile);

		data.set("name", player.getName());
		data.set("login", player.getLastLogin());

		data.set("pets", null);
		for (MPlayerPet pet : player.getAllPets().values()) {
			if (pet.getHealth() > pet.getMaxAttributes().get(PetAttribute.HEALTH))
				pet.setHealth(pet.getMaxAttributes().get(PetAttribute.HEALTH));

			String prefix = "pets." + pet.getId() + ".";
			data.set(prefix + "name", pet.getName());
			data.set(prefix + "health", pet.getHealth());
			data.set(prefix + "hunger", pet.getHunger());
			data.set(prefix + "lvl", pet.getLevel());
			data.set(prefix + "exp", pet.getExp());
			data.set(prefix + "exp-req", pet.getExpToLevel());
			data.set(prefix + "points", pet.getSkillPoints());
			
			for (PetAttribute at : pet.getMaxAttributes().keySet()){
				double amount = pet.getMaxAttributes().get(at);
				data.set(prefix + "attributes." + at.name(), amount);
			}
			
			for (PetStat stat : pet.getStats().keySet()){
				int amount = pet.getStats().get(stat);
				data.set(prefix + "stats." + stat.name(), amount);
			}
			
			// A null inventory entry is written as AIR.
			for (int slot : pet.getInventory().keySet()) {
				ItemStack item = pet.getInventory().get(slot);
				if (item == null) item = new ItemStack(Material.AIR);
				data.set(prefix + "inv." + slot, item);
			}
			
			data.set(prefix + "equip", null);
			// Writes one lowercase key per equipment type, the same keys loadPlayerData reads
			// back.
			for (EquipmentType type : EquipmentType.values()){
				ItemStack item = pet.getEquipment().get(type);
				if (item == null) item = new ItemStack(Material.AIR);
				data.set(prefix + "equip." + type.name().toLowerCase(), item);
			}
		}

		// Registering here is what makes new records visible to getPlayerData; it happens before
		// the write, so a failed save still leaves the in-memory copy updated.
		players.put(player.getUUID(), player);
		try {
			data.save(petFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
