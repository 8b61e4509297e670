/*
 * Drives the pet list and the pet menu as a player would. Each test starts the server, creates
 * Steve with a pet, opens a menu by command or right-click and clicks slots through server.click.
 * It then checks titles, items, pet data and the last chat message. top, slotOf and data read the
 * inventory open at that moment and Steve's current data, so each check sees the state after the
 * latest click.
 */
package su.quanezo.combatpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import su.quanezo.combatpets.gui.GUI;
import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.manager.PlayerManager;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.EquipmentType;
import su.quanezo.combatpets.manager.types.MenuType;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.manager.types.PetStat;
import su.quanezo.combatpets.nbt.NBTItem;

/**
 * J5 the pet list and J11 the pet menu with its actions.
 */
public class MenuTest extends ServerTest {

	private PetManager pm;
	private PlayerManager plm;
	private Player p;

	/**
	 * Also sets pm, plm and p, so it must be the first call after start in the tests that use it.
	 */
	private LivingEntity spawn(String id) throws Exception {
		pm = plugin.getPetManager();
		plm = plugin.getPlayerManager();
		p = server.addPlayer("Steve");
		plm.addNewPetToPlayer(pm.getPetById(id), p);
		pm.spawnPet(id, p);
		return pm.getActivePlayerPet(p);
	}

	private Inventory top() {
		return p.getOpenInventory().getTopInventory();
	}

	/**
	 * Searches the first 45 slots, the page area, for the item tagged with the pet id; returns -1
	 * when the pet is not on the page shown.
	 */
	private int slotOf(String petId) {
		for (int i = 0; i < 45; i++) {
			ItemStack it = top().getItem(i);
			if (it != null && petId.equals(new NBTItem(it).getString("MP_ID"))) return i;
		}
		return -1;
	}

	private MPlayerPet data(String id) {
		return plm.getPlayerData(p).getPetById(id);
	}

	@Test
	public void petListPagesSpawnsDespawnsAndRevives() throws Exception {
		start();
		// The 43 copies plus the three other pet files make the 46 pets asserted below, one more
		// than a page of 45. Page 1 fills slots 0 to 44 with the next-page item in 53, and page 2
		// holds a single pet.
		for (int i = 1; i <= 43; i++) {
			Files.copy(file("pets/wolf.yml").toPath(), file("pets/wolf" + i + ".yml").toPath());
		}
		reload();
		pm = plugin.getPetManager();
		plm = plugin.getPlayerManager();
		p = server.addPlayer("Steve");
		// Pet ids are the file names in the pets folder without .yml.
		for (String file : su.quanezo.combatpets.utils.Files.getConfigs("pets")) {
			plm.addNewPetToPlayer(pm.getPetById(file.replace(".yml", "")), p);
		}
		assertEquals(46, plm.getPlayerData(p).getAllPets().size());

		server.dispatch(p, "pets");
		assertEquals(msg("GUI.Pets").replace("%page%", "1"), top().getTitle());
		assertNotNull(top().getItem(44));
		assertEquals(plugin.getCM().getCFG().next_p, top().getItem(53));
		assertNull(top().getItem(45));
		assertTrue(server.click(p, 53).isCancelled());
		assertEquals(msg("GUI.Pets").replace("%page%", "2"), top().getTitle());
		assertNotNull(top().getItem(0));
		assertNull(top().getItem(1));
		assertNull(top().getItem(53));
		server.click(p, 45);

		// Clicking a pet that is not out spawns it; reopening the list and clicking it again
		// despawns it.
		server.click(p, slotOf("wolf"));
		assertEquals("wolf", pm.getActivePetId(pm.getActivePlayerPet(p)));
		server.dispatch(p, "pets");
		server.click(p, slotOf("wolf"));
		assertNull(pm.getActivePlayerPet(p));

		// A click revives a dead pet to 12 health without spawning it.
		data("bat").setHealth(0D);
		server.dispatch(p, "pets");
		server.click(p, slotOf("bat"));
		assertEquals(12D, data("bat").getHealth(), 0.001);
		assertNull(pm.getActivePlayerPet(p));
	}

	@Test
	public void menuOpensForTheOwnerOnly() throws Exception {
		start();
		LivingEntity pet = spawn("wolf");
		server.dispatch(p, "combatpets menu");
		assertTrue(top().getHolder() instanceof GUI);
		assertEquals("§8§fWolf", top().getTitle());
		assertTrue(top().getItem(4).getItemMeta().getLore().contains("§7Skill points: §e0"));
		p.closeInventory();

		// Right-clicking his own pet opens the same PET_MENU, while another player's right-click
		// is refused with Pet.NotYour.
		server.interactEntity(p, pet);
		assertEquals(MenuType.PET_MENU, ((GUI) top().getHolder()).getType());

		Player stranger = server.addPlayer("Alex");
		server.interactEntity(stranger, pet);
		assertEquals(msg("Prefix") + msg("Pet.NotYour"), lastMessage(stranger));
	}

	@Test
	public void inventoryRenameStatsAndRefusals() throws Exception {
		start();
		LivingEntity pet = spawn("wolf");
		server.dispatch(p, "combatpets menu");
		// Slot 10 opens the pet's inventory; an item put there is saved on close, both in the data
		// and in the player's file under pets.wolf.inv.3.
		assertTrue(server.click(p, 10).isCancelled());
		assertEquals(msg("GUI.Inventory"), top().getTitle());
		top().setItem(3, new ItemStack(Material.BONE, 5));
		p.closeInventory();
		assertEquals(5, data("wolf").getInventory().get(3).getAmount());
		assertEquals(Material.BONE, yaml("data/" + p.getUniqueId() + ".yml").getItemStack("pets.wolf.inv.3").getType());

		server.dispatch(p, "combatpets menu");
		// A wolf has no equipment and cannot be ridden, so slots 11 and 12 are refused with
		// messages.
		server.click(p, 11);
		assertEquals(msg("Prefix") + msg("Pet.NoEquipment"), lastMessage(p));
		server.click(p, 12);
		assertEquals(msg("Prefix") + msg("Pet.NoRide"), lastMessage(p));

		server.dispatch(p, "combatpets menu");
		server.click(p, 20);
		assertEquals(msg("Prefix") + msg("Pet.NoPoints"), lastMessage(p));
		// updateActivePetData follows each change to the data, so the click works on it; spending
		// the point raises STRENGTH to 1 and damage from 3 to 3.5.
		data("wolf").setSkillPoints(1);
		pm.updateActivePetData(pet);
		server.click(p, 20);
		assertEquals(1, pm.getActivePetStat(pet, PetStat.STRENGTH));
		assertEquals(3.5D, pm.getActivePetAttr(pet, PetAttribute.DAMAGE), 0.001);
		assertEquals(0, pm.getActivePetPoints(pet));
		// At STRENGTH 10 the click is refused with Pet.MaxStat, and the point is kept.
		data("wolf").getStats().put(PetStat.STRENGTH, 10);
		data("wolf").setSkillPoints(1);
		pm.updateActivePetData(pet);
		server.click(p, 20);
		assertEquals(msg("Prefix") + msg("Pet.MaxStat"), lastMessage(p));
		assertEquals(1, pm.getActivePetPoints(pet));

		server.dispatch(p, "combatpets menu");
		server.click(p, 13);
		// A 17-character name exceeds the limit of 16; after Rex, one tick runs before the checks,
		// and the shown name carries the level as well.
		server.chat(p, "SeventeenLetters!");
		assertEquals(msg("Prefix") + msg("Pet.NameTooLong").replace("%s", "16"), lastMessage(p));
		server.dispatch(p, "combatpets menu");
		server.click(p, 13);
		server.chat(p, "Rex");
		server.tick(1);
		assertEquals("§aRex §7[§e1§7]", pet.getCustomName());
		assertEquals("Rex", data("wolf").getName());
	}

	@Test
	public void equipmentRideAndRelease() throws Exception {
		start();
		LivingEntity pet = spawn("custom");
		server.dispatch(p, "combatpets menu");
		server.click(p, 11);
		assertEquals(msg("GUI.Equipment"), top().getTitle());
		// Slot 0 of the equipment view is cancelled while slot 13 is not; the item placed in 13 is
		// saved to HELMET and put on the pet when the inventory closes.
		assertTrue(server.click(p, 0).isCancelled());
		assertFalse(server.click(p, 13).isCancelled());
		top().setItem(13, new ItemStack(Material.IRON_CHESTPLATE));
		p.closeInventory();
		assertEquals(Material.IRON_CHESTPLATE, data("custom").getEquipment().get(EquipmentType.HELMET).getType());
		assertEquals(Material.IRON_CHESTPLATE, pet.getEquipment().getHelmet().getType());

		server.dispatch(p, "combatpets menu");
		server.click(p, 12);
		assertTrue(pet.getPassengers().contains(p));

		server.dispatch(p, "combatpets menu");
		// Slot 16 opens the release view, whose slot 0 goes back and slot 8 confirms, removing the
		// pet and despawning it.
		server.click(p, 16);
		assertEquals(MenuType.PET_RELEASE, ((GUI) top().getHolder()).getType());
		server.click(p, 0);
		assertEquals(MenuType.PET_MENU, ((GUI) top().getHolder()).getType());
		server.click(p, 16);
		server.click(p, 8);
		assertFalse(plm.getPlayerData(p).hasPet("custom"));
		assertNull(pm.getActivePlayerPet(p));

		plm.addNewPetToPlayer(pm.getPetById("wolf"), p);
		pm.spawnPet("wolf", p);
		server.dispatch(p, "combatpets menu");
		// Slot 15 despawns the active pet.
		server.click(p, 15);
		assertNull(pm.getActivePlayerPet(p));

		plm.addNewPetToPlayer(pm.getPetById("bat"), p);
		pm.spawnPet("bat", p);
		server.dispatch(p, "combatpets menu");
		// A bat has no inventory, so slot 10 is refused.
		server.click(p, 10);
		assertEquals(msg("Prefix") + msg("Pet.NoInventory"), lastMessage(p));
	}
}
