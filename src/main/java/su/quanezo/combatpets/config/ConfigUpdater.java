/*
 * Brings existing config files up to date by adding missing keys while leaving values that are
 * already set untouched. update handles config.yml, then each file in the pets folder, then
 * gui.yml, and each step saves its file afterwards. The main and GUI files come from
 * ConfigManager, so ConfigManager.setup must have created them first; pet files are loaded
 * straight from disk.
 */
package su.quanezo.combatpets.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.utils.Files;

public class ConfigUpdater {

	private CombatPets plugin;
	private ConfigManager configManager;
	
	public ConfigUpdater(CombatPets plugin, ConfigManager cm) {
		this.plugin = plugin;
		this.configManager = cm;
	}
	
	public void update() {
		this.updateMain();
		this.updatePets();
		this.updateGUI();
	}
	
	private void updateMain() {
		FileConfiguration cfg = this.configManager.getMainConfig().getConfig();
		
		if (!cfg.contains("General.PVP")) {
			cfg.set("General.PVP", true);
		}

		if (!cfg.contains("General.PetCatchItemName")) {
			cfg.set("General.PetCatchItemName", "&6&lCapture Leash");
		}
		if (!cfg.contains("General.PetCatchItemLore")) {
			cfg.set("General.PetCatchItemLore", Arrays.asList("&7This is special leash,", 
										"&7that allows you to catching pets!"));
		}
		if (!cfg.contains("General.PetCatchPreventMobEscaping")) {
			cfg.set("General.PetCatchPreventMobEscaping", false);
		}
		if (!cfg.contains("General.PetPermaDie")) {
			cfg.set("General.PetPermaDie", false);
		}
		// When the whole BossBar section is absent, all four keys are written; the separate
		// Enabled check below covers a section that exists without that key.
		if (!cfg.contains("BossBar")) {
			cfg.set("BossBar.Enabled", true);
			cfg.set("BossBar.Format", "%name% &7&l- &2%lvl% Lvl. &7&l- &a&l%hp%&7&l/&a&l%maxhp%");
			cfg.set("BossBar.Type", "SOLID");
			cfg.set("BossBar.Color", "GREEN");
		}
		if (!cfg.contains("BossBar.Enabled")) {
			cfg.set("BossBar.Enabled", true);
		}
		// The defaults give the default and VIP groups a cap of 10 and Unlimited -1;
		// Config.getPetLimit reads these through combatpets.limit.<key> permissions.
		if (!cfg.contains("PetLimits")) {
			cfg.set("PetLimits.default", 10);
			cfg.set("PetLimits.VIP", 10);
			cfg.set("PetLimits.Unlimited", -1);
		}
		if (!cfg.contains("Shop")) {
			cfg.set("Shop.DisableCommand", false);
			cfg.set("Shop.NpcId", -1);
		}
		
		// Called on every run, whether or not any key was added.
		configManager.getMainConfig().save();
	}
	
	private void updatePets() {
		FileConfiguration cfg;
		// Each pet file is loaded fresh from the pets subfolder of the plugin's data folder, then
		// patched and saved on its own, so a failed save is only printed and the loop moves on.
		for (String s : Files.getConfigs("pets")) {
				File file = new File(plugin.getDataFolder() + "/pets/", s);
				cfg = YamlConfiguration.loadConfiguration(file);
				
				if (!cfg.contains("Settings.Equipment")) {
					cfg.set("Settings.Equipment", true);
				}
				
				if (!cfg.contains("Settings.HungerPercentPerSecond")) {
					cfg.set("Settings.HungerPercentPerSecond", 0.0001D);
				}
				// The Hunger block is added only as a whole; a file that already has Hunger but
				// lacks one of its keys is not patched.
				if (!cfg.contains("Hunger")) {
					cfg.set("Hunger.MaxSaturation", 50D);
					cfg.set("Hunger.Food.RPGFoodID", "pet_food");
					cfg.set("Hunger.Food.Material", "BREAD");
					cfg.set("Hunger.Food.Name", "&6Pet Food");
					cfg.set("Hunger.Food.Saturation", 3D);
					cfg.set("Hunger.Food.Sound", "ENTITY_SPIDER_AMBIENT");
					cfg.set("Hunger.Food.Effect", "HEART");
				}
				if (!cfg.contains("Extras.ArmorStand")) {
					cfg.set("Extras.ArmorStand.HeadItem.Material", "SKULL_ITEM:3");
					cfg.set("Extras.ArmorStand.HeadItem.SkullHash", "Leave This Empty to Disable");
					cfg.set("Extras.ArmorStand.HeadItem.SkullOwner", "Leave This Empty to Disable");
					cfg.set("Extras.ArmorStand.HeadItem.Unbreakable", true);
					
					cfg.set("Extras.ArmorStand.Position.XOffset", 0D);
					cfg.set("Extras.ArmorStand.Position.YOffset", -1.28);
					cfg.set("Extras.ArmorStand.Position.ZOffset", 0D);
				}
				
				// When Extras.Horse is missing, JumpStrength is set here and the Armor check below
				// then fires too, so both keys end up present.
				if (!cfg.contains("Extras.Horse")) {
					cfg.set("Extras.Horse.JumpStrength",  1D);
				}
				if (!cfg.contains("Extras.Horse.Armor")) {
					cfg.set("Extras.Horse.Armor",  "NONE");
				}
				
				try {
					cfg.save(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		
	}
	
	private void updateGUI() {
		FileConfiguration cfg = this.configManager.getGUIConfig().getConfig();
		
		// Adds the 9-slot release confirmation menu: decline in slot 0, accept in slot 8, and the
		// pet's info item in the centre slot 4, using the NAME:DATA:AMOUNT material format.
		if (!cfg.contains("PET_RELEASE")) {
			cfg.set("PET_RELEASE.Size", 9);
			cfg.set("PET_RELEASE.Title", "&r&4&lPet Release");
			
			cfg.set("PET_RELEASE.Content.decline.Material", "STAINED_GLASS_PANE:14:1");
			cfg.set("PET_RELEASE.Content.decline.Display", "&c&l[Decline]"); 
			cfg.set("PET_RELEASE.Content.decline.Lore", new ArrayList<String>());
			cfg.set("PET_RELEASE.Content.decline.Action", "R_DECLINE");  
			cfg.set("PET_RELEASE.Content.decline.Enchant", false);
			cfg.set("PET_RELEASE.Content.decline.Slot", 0);
			
			cfg.set("PET_RELEASE.Content.accept.Material", "STAINED_GLASS_PANE:5:1");
			cfg.set("PET_RELEASE.Content.accept.Display", "&a&l[Accept]"); 
			cfg.set("PET_RELEASE.Content.accept.Lore", new ArrayList<String>());
			cfg.set("PET_RELEASE.Content.accept.Action", "R_ACCEPT");  
			cfg.set("PET_RELEASE.Content.accept.Enchant", false);
			cfg.set("PET_RELEASE.Content.accept.Slot", 8);
			
			cfg.set("PET_RELEASE.Content.pet.Material", "STONE:0:1");
			cfg.set("PET_RELEASE.Content.pet.Display", "&6%pet_name%"); 
			cfg.set("PET_RELEASE.Content.pet.Lore", Arrays.asList("&6> &7Level: &6%pet_level%", "&6> &7EXP: &6%pet_exp%"));
			cfg.set("PET_RELEASE.Content.pet.Action", "NONE");  
			cfg.set("PET_RELEASE.Content.pet.Enchant", false);
			cfg.set("PET_RELEASE.Content.pet.Slot", 4);
		}
		
		this.configManager.getGUIConfig().save();
	}
	
}
