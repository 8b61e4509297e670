/*
 * A menu template read from gui.yml: its type, title, size and items keyed by slot. build turns it
 * into an inventory for one live pet, replacing %pet_...% placeholders in the title, the item
 * names and the lore lines with that pet's current values from PetManager. The GUI is passed as
 * the inventory holder, which is how GUIListener.onClick tells these menus apart from other
 * windows.
 */
package su.quanezo.combatpets.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.types.MenuType;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.manager.types.PetStat;
import su.quanezo.combatpets.shop.ShopItem;
import su.quanezo.combatpets.utils.MyUtils;

/**
 * One menu of gui.yml. Its inventories are held by the GUI itself, which is how GUIListener knows
 * them; items are keyed by slot.
 */
public class GUI implements InventoryHolder {

	private MenuType type;
	private String title;
	private int size;
	/**
	 * Keyed by slot, so each slot holds at most one item.
	 */
	private HashMap<Integer, ShopItem> content;

	public GUI(MenuType type, String title, int size, HashMap<Integer, ShopItem> content) {
		this.type = type;
		this.title = title;
		this.size = size;
		this.content = content;
	}

	/**
	 * Copy constructor: each ShopItem goes through ShopItem's own copy constructor and is keyed
	 * again by its slot. GUIListener.open always builds from such a copy, never from the template
	 * that GUIManager holds.
	 */
	public GUI(GUI gui) {
		this(gui.getType(), gui.title, gui.size, new HashMap<Integer, ShopItem>());
		for (ShopItem item : gui.content.values()) {
			this.content.put(item.getSlot(), new ShopItem(item));
		}
	}

	public MenuType getType() {
		return this.type;
	}

	/**
	 * Returns null for a slot with no item.
	 */
	public ShopItem getItemBySlot(int slot) {
		return this.content.get(slot);
	}

	/**
	 * Fills the pet's placeholders into the title, names and lores, from the live pet.
	 */
	public Inventory build(LivingEntity pet) {
		// Passing this as the holder lets onClick find the GUI again with getHolder(). The title
		// is filled like the items.
		Inventory inv = Bukkit.createInventory(this, this.size, fill(this.title, pet));
		for (ShopItem item : this.content.values()) {
			ItemStack it = item.getItem();
			ItemMeta meta = it.getItemMeta();
			meta.setDisplayName(fill(meta.getDisplayName(), pet));
			List<String> lore = new ArrayList<String>();
			if (meta.hasLore()) {
				for (String line : meta.getLore()) {
					lore.add(fill(line, pet));
				}
			}
			// An item with no lore gets an empty list.
			meta.setLore(lore);
			it.setItemMeta(meta);
			inv.setItem(item.getSlot(), it);
		}
		return inv;
	}

	private String fill(String text, LivingEntity pet) {
		PetManager pm = CombatPets.getInstance().getPetManager();
		MPet base = pm.getPetById(pm.getActivePetId(pet));
		// Numbers become text by concatenation with "". Hunger, health and attributes go through
		// MyUtils.round3 first, while level, experience and points are printed as they are.
		text = text.replace("%pet_name%", pm.getActivePetName(pet))
				.replace("%pet_level%", pm.getActivePetLevel(pet) + "")
				.replace("%pet_exp_req%", pm.getActivePetExpReq(pet) + "")
				.replace("%pet_exp%", pm.getActivePetExp(pet) + "")
				.replace("%pet_points%", pm.getActivePetPoints(pet) + "")
				.replace("%pet_hunger%", MyUtils.round3(pm.getActivePetHunger(pet)) + "")
				.replace("%pet_health%", MyUtils.round3(pet.getHealth()) + "");
		// For PetStat VITALITY, the keys are %pet_stat_vitality% and %pet_maxstat_vitality%. When
		// the base pet has no maximum for a stat, the Integer is null and the text shows "null".
		for (PetStat stat : PetStat.values()) {
			String name = stat.name().toLowerCase();
			text = text.replace("%pet_stat_" + name + "%", pm.getActivePetStat(pet, stat) + "")
					.replace("%pet_maxstat_" + name + "%", base.getMaxStats().get(stat) + "");
		}
		for (PetAttribute attr : PetAttribute.values()) {
			text = text.replace("%pet_att_" + attr.name().toLowerCase() + "%", MyUtils.round3(pm.getActivePetAttr(pet, attr)) + "");
		}
		return text;
	}

	@Override
	public Inventory getInventory() {
		return null;
	}
}
