/*
 * Builds the menu templates from gui.yml, one for each MenuType that has a top-level section.
 * Every item gets its material, name, lore, optional glint, action and slot. GUIListener fetches
 * the templates by type and builds copies of them.
 */
package su.quanezo.combatpets.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.manager.types.MenuAction;
import su.quanezo.combatpets.manager.types.MenuType;
import su.quanezo.combatpets.shop.ShopItem;

/**
 * Reads the menus of gui.yml, one top-level section per MenuType. Each setup() call reads them
 * again.
 */
public class GUIManager {

	private CombatPets plugin;
	private HashMap<MenuType, GUI> guis;

	public GUIManager(CombatPets plugin) {
		this.plugin = plugin;
	}

	public void setup() {
		// A new map on each setup, so a menu removed from gui.yml is gone after a reload.
		this.guis = new HashMap<MenuType, GUI>();
		FileConfiguration cfg = this.plugin.getCM().getGUIConfig().getConfig();

		for (MenuType type : MenuType.values()) {
			// A type with no section is skipped, and getGUIByType then returns null for it.
			if (!cfg.contains(type.name())) continue;
			String path = type.name() + ".";
			HashMap<Integer, ShopItem> content = new HashMap<Integer, ShopItem>();
			for (String id : cfg.getConfigurationSection(path + "Content").getKeys(false)) {
				String iPath = path + "Content." + id + ".";
				// Material format: NAME:DATA:AMOUNT
				String[] mat = cfg.getString(iPath + "Material").split(":");
				// "DIAMOND:0:3" gives Material DIAMOND, data value 0 and amount 3. The amount is
				// the third field and the data value the second.
				ItemStack item = new ItemStack(Material.getMaterial(mat[0]), Integer.parseInt(mat[2]), (short) Integer.parseInt(mat[1]));
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString(iPath + "Display")));
				List<String> lore = new ArrayList<String>();
				for (String line : cfg.getStringList(iPath + "Lore")) {
					lore.add(ChatColor.translateAlternateColorCodes('&', line));
				}
				meta.setLore(lore);
				if (cfg.getBoolean(iPath + "Enchant")) {
					// An enchantment whose name is hidden by HIDE_ENCHANTS only adds the glint.
					meta.addEnchant(Enchantment.DURABILITY, 1, true);
					meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				item.setItemMeta(meta);
				// Action must match a MenuAction constant exactly, or valueOf throws.
				MenuAction action = MenuAction.valueOf(cfg.getString(iPath + "Action"));
				int slot = cfg.getInt(iPath + "Slot");
				// Keyed by slot, so when two items share a Slot, the one read later replaces the
				// earlier. The fourth and fifth ShopItem arguments are left as null and 0.
				content.put(slot, new ShopItem(id, item, action, null, 0D, slot));
			}
			String title = ChatColor.translateAlternateColorCodes('&', cfg.getString(path + "Title"));
			this.guis.put(type, new GUI(type, title, cfg.getInt(path + "Size"), content));
		}
	}

	/**
	 * Returns null when gui.yml has no menu of that type.
	 */
	public GUI getGUIByType(MenuType type) {
		return this.guis.get(type);
	}
}
