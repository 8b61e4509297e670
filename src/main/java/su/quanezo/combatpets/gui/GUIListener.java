/*
 * Handles clicks in the plugin's windows, saves the pet's inventory and equipment when those
 * windows close, and takes the chat line that renames a pet. Menus are told apart by holder (GUI)
 * or by title: the pet list by a page number read from its title, and the inventory and equipment
 * windows by their exact titles from messages.yml. Menu actions act on the player's active pet and
 * call PetManager and PlayerManager, saving player data after each change.
 */
package su.quanezo.combatpets.gui;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.manager.PetUtils;
import su.quanezo.combatpets.manager.PlayerManager;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.objects.MPlayer;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.EquipmentType;
import su.quanezo.combatpets.manager.types.MenuAction;
import su.quanezo.combatpets.manager.types.MenuType;
import su.quanezo.combatpets.manager.types.PetStat;
import su.quanezo.combatpets.nbt.NBTItem;

/**
 * Clicks in the pet menus, the pet list and the pet's inventory and equipment windows, and the
 * chat line that renames a pet.
 */
public class GUIListener implements Listener {

	// Slots of the equipment window, as PetManager.openPetEquip lays them out
	private static final HashMap<Integer, EquipmentType> EQUIP_SLOTS = new HashMap<Integer, EquipmentType>();
	static {
		// In a 9-wide grid, 13 is row 1, column 4; 21 to 23 are row 2, columns 3 to 5; 31 is row
		// 3, column 4; 40 is row 4, column 4.
		EQUIP_SLOTS.put(13, EquipmentType.HELMET);
		EQUIP_SLOTS.put(21, EquipmentType.MAINHAND);
		EQUIP_SLOTS.put(22, EquipmentType.CHESTPLATE);
		EQUIP_SLOTS.put(23, EquipmentType.OFFHAND);
		EQUIP_SLOTS.put(31, EquipmentType.LEGGINGS);
		EQUIP_SLOTS.put(40, EquipmentType.BOOTS);
	}

	private CombatPets plugin;
	private PetManager pm;
	private PlayerManager plm;

	public GUIListener(CombatPets plugin) {
		this.plugin = plugin;
		this.pm = plugin.getPetManager();
		this.plm = plugin.getPlayerManager();
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The cast assumes only players click in inventories.
		Player p = (Player) e.getWhoClicked();
		Inventory top = e.getInventory();
		// Raw slots below the top inventory's size are in the top window. With a 54-slot menu, raw
		// slot 54 and above are the player's own inventory.
		boolean inTop = e.getRawSlot() < top.getSize();

		if (top.getHolder() instanceof GUI) {
			// Cancelled for clicks in either inventory, so even a shift-click from the player's
			// inventory moves nothing while a menu is open.
			e.setCancelled(true);
			if (inTop) this.menuClick(p, (GUI) top.getHolder(), e.getRawSlot());
			return;
		}
		// The pet list has no GUI holder, so it is recognised only by its title.
		int page = this.getPetsPage(top.getTitle());
		if (page > 0) {
			e.setCancelled(true);
			if (inTop) this.petsClick(p, page, e.getRawSlot(), e.getCurrentItem());
			return;
		}
		// Only the six equipment slots of the equipment window take items.
		if (top.getTitle().equals(Lang.GUI_Equipment.toMsg()) && inTop && !EQUIP_SLOTS.containsKey(e.getRawSlot())) {
			// Clicks in the player's own inventory stay allowed, so items can be taken from it
			// into the six slots.
			e.setCancelled(true);
		}
	}

	private void menuClick(Player p, GUI gui, int slot) {
		// A click on an empty slot does nothing.
		if (gui.getItemBySlot(slot) == null) return;
		MenuAction action = gui.getItemBySlot(slot).getClickType();
		LivingEntity pet = this.pm.getActivePlayerPet(p);
		// NONE returns before the active-pet check, so decorative items do nothing even without a
		// pet.
		if (action == MenuAction.NONE) return;
		if (pet == null) {
			p.closeInventory();
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NoActivePet.toMsg());
			return;
		}
		// The template and the player's stored copy are both looked up by the active pet's id.
		MPet base = this.pm.getPetById(this.pm.getActivePetId(pet));
		MPlayerPet pp = this.plm.getPlayerData(p).getPetById(this.pm.getActivePetId(pet));

		switch (action) {
		case INVENTORY:
			this.pm.openPetInv(p, pp);
			break;
		case EQUIPMENT:
			this.pm.openPetEquip(p, pp);
			break;
		case RIDE:
			p.closeInventory();
			this.pm.ridePet(p);
			break;
		case RENAME:
			p.closeInventory();
			this.pm.startRename(p);
			// The %s in the message becomes the maximum name length from the config.
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_Rename.toMsg().replace("%s", this.plugin.getCM().getCFG().g_petnamelen + ""));
			break;
		case UP_VITALITY:
		case UP_STRENGTH:
		case UP_DEFENSE:
		case UP_DEXTERITY:
			// The action name without "UP_" gives the stat: UP_STRENGTH becomes STRENGTH. PetStat
			// needs a constant of that name, or valueOf throws.
			PetStat stat = PetStat.valueOf(action.name().substring(3));
			if (this.pm.getActivePetPoints(pet) <= 0) {
				p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NoPoints.toMsg());
				return;
			}
			// A null maximum means the stat has no cap.
			Integer max = base.getMaxStats().get(stat);
			if (max != null && this.pm.getActivePetStat(pet, stat) >= max) {
				p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_MaxStat.toMsg());
				return;
			}
			// Raises the stat by one point per click. The menu is then rebuilt so its placeholders
			// show the new values.
			this.pm.upPetStat(p, pet, stat, 1);
			this.open(p, MenuType.PET_MENU, pet);
			break;
		case DESPAWN:
			this.pm.despawnActivePet(pet);
			break;
		case RELEASE:
			this.open(p, MenuType.PET_RELEASE, pet);
			break;
		case R_ACCEPT:
			p.closeInventory();
			this.pm.leavePet(p, base, pp);
			break;
		case R_DECLINE:
			this.open(p, MenuType.PET_MENU, pet);
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when gui.yml has no menu of that type. Each opening builds from a fresh copy of
	 * the template.
	 */
	private void open(Player p, MenuType type, LivingEntity pet) {
		GUI gui = this.plugin.getGUIManager().getGUIByType(type);
		if (gui == null) return;
		p.openInventory(new GUI(gui).build(pet));
	}

	/**
	 * A click on a pet's head despawns the active pet; the pet clicked is then spawned, or revived
	 * when dead. Clicking the active pet only despawns it.
	 */
	private void petsClick(Player p, int page, int slot, ItemStack item) {
		if (item == null || item.getType() == Material.AIR) return;
		// Slots 45 and 53 are the bottom-left and bottom-right corners of a 54-slot list. They act
		// only when an item is there, because of the empty-slot check above.
		if (slot == 45) {
			this.plm.openPets(p, page - 1);
			return;
		}
		if (slot == 53) {
			this.plm.openPets(p, page + 1);
			return;
		}
		NBTItem nbt = new NBTItem(item);
		// Only items tagged with MP_ID are pet heads; anything else in the list is ignored.
		if (!nbt.hasKey("MP_ID")) return;
		String id = nbt.getString("MP_ID");
		MPlayer player = this.plm.getPlayerData(p);
		MPlayerPet pp = player.getPetById(id);
		if (pp == null) return;

		LivingEntity active = this.pm.getActivePlayerPet(p);
		if (active != null) {
			// The id is compared before despawnActivePet runs.
			boolean same = this.pm.getActivePetId(active).equals(pp.getId());
			this.pm.despawnActivePet(active);
			if (same) return;
		}
		// A pet at 0 health is revived instead of spawned. The list is then reopened on the same
		// page to show its new state.
		if (pp.getHealth() <= 0) {
			this.pm.revivePet(p, pp);
			this.plm.savePlayerData(player);
			this.plm.openPets(p, page);
			return;
		}
		p.closeInventory();
		this.pm.spawnPet(pp.getId(), p);
	}

	/**
	 * The page of a pet list window, read from its title, or 0 for any other window.
	 */
	private int getPetsPage(String title) {
		String format = Lang.GUI_Pets.toMsg();
		// A format with no %page% gets it appended, so the page number is then expected at the end
		// of the title.
		if (!format.contains("%page%")) format += "%page%";
		String start = format.substring(0, format.indexOf("%page%"));
		// 6 is the length of "%page%". For the format "Pets (%page%)", start is "Pets (" and end
		// is ")".
		String end = format.substring(format.indexOf("%page%") + 6);
		// The length check requires at least one character between start and end. With the format
		// above, "Pets ()" gives 0.
		if (!title.startsWith(start) || !title.endsWith(end) || title.length() <= start.length() + end.length()) return 0;
		try {
			// "Pets (3)" gives 3. A title such as "Pets (x)" fails to parse and gives 0. "Pets
			// (-1)" gives -1, which onClick also treats as no pet list, since it only acts on
			// pages above 0.
			return Integer.parseInt(title.substring(start.length(), title.length() - end.length()));
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();
		Inventory inv = e.getInventory();
		LivingEntity pet = this.pm.getActivePlayerPet(p);
		// Without an active pet, nothing is saved from either window.
		if (pet == null) return;
		MPlayer player = this.plm.getPlayerData(p);
		MPlayerPet pp = player.getPetById(this.pm.getActivePetId(pet));

		if (inv.getTitle().equals(Lang.GUI_Inventory.toMsg())) {
			// The stored inventory is replaced completely: it is cleared, then refilled from the
			// non-empty slots, keyed by slot index.
			pp.getInventory().clear();
			for (int slot = 0; slot < inv.getSize(); slot++) {
				ItemStack item = inv.getItem(slot);
				if (item != null && item.getType() != Material.AIR) pp.getInventory().put(slot, item);
			}
			this.plm.savePlayerData(player);
		} else if (inv.getTitle().equals(Lang.GUI_Equipment.toMsg())) {
			// All six slots are written, with empty ones stored as AIR, so gear taken out of the
			// window also leaves the stored equipment. The live entity is equipped only after the
			// data is saved.
			for (Integer slot : EQUIP_SLOTS.keySet()) {
				ItemStack item = inv.getItem(slot);
				pp.getEquipment().put(EQUIP_SLOTS.get(slot), item == null ? new ItemStack(Material.AIR) : item);
			}
			this.plm.savePlayerData(player);
			PetUtils.equipPet(pet, pp);
		}
	}

	/**
	 * The chat line of a player who started renaming becomes the pet's name. Chat runs off the
	 * main thread, so the pet is changed in a task.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		final Player p = e.getPlayer();
		// The renaming state is set by startRename from the RENAME menu action.
		if (!this.pm.isRenaming(p)) return;
		e.setCancelled(true);
		// Renaming ends before the length check, so a name that is too long also ends it; the
		// player must choose Rename again.
		this.pm.endRename(p);
		// The raw message is measured before & codes are translated, so colour codes count toward
		// the limit.
		if (e.getMessage().length() > this.plugin.getCM().getCFG().g_petnamelen) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NameTooLong.toMsg().replace("%s", this.plugin.getCM().getCFG().g_petnamelen + ""));
			return;
		}
		final String name = ChatColor.translateAlternateColorCodes('&', e.getMessage());
		// The task runs on the main thread, and the active pet is looked up again there because it
		// may have despawned in the meantime.
		this.plugin.getServer().getScheduler().runTask(this.plugin, new Runnable() {
			@Override
			public void run() {
				LivingEntity pet = pm.getActivePlayerPet(p);
				if (pet == null) return;
				pm.setActivePetName(pet, name);
				plugin.getNMS().nameUpdate(pet);
				pm.saveActivePetData(pet);
			}
		});
	}
}
