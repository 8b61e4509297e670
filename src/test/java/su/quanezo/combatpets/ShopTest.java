/*
 * Exercises the shop with the Vault economy. join starts the server with Vault, adds Steve and
 * deposits the given money. Each test opens a shop or the pet list and clicks slots, checking
 * balances, eggs and messages.
 */
package su.quanezo.combatpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import net.milkbowl.vault.economy.Economy;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.nbt.NBTItem;

/**
 * J3 and J4 with Vault: the shop opens, buys eggs and opens other shops; J5's revive cost.
 */
public class ShopTest extends ServerTest {

	private Player p;

	private Economy economy() {
		return Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();
	}

	private void join(double money) throws Exception {
		start("v1_12_R1", "Vault");
		p = server.addPlayer("Steve");
		economy().depositPlayer(p, money);
	}

	@Test
	public void buyingEggs() throws Exception {
		join(120D);
		server.dispatch(p, "combatpets shop");
		assertEquals("§8Pet Shop", p.getOpenInventory().getTopInventory().getTitle());
		assertTrue(server.click(p, 11).isCancelled());
		// Slot 11 sells the wolf egg for 100: 120 becomes 20, and the egg lands in the first
		// inventory slot.
		assertEquals(20D, economy().getBalance(p), 0.001);
		assertEquals("wolf", new NBTItem(p.getInventory().getItem(0)).getString("MP_ID"));
		assertEquals(msg("Prefix") + msg("Shop.Success").replace("%pet%", "§fWolf"), lastMessage(p));

		server.click(p, 11);
		// With 20 left, the same purchase is refused and nothing is charged.
		assertEquals(msg("Prefix") + msg("Shop.NoMoney"), lastMessage(p));
		assertEquals(20D, economy().getBalance(p), 0.001);

		economy().depositPlayer(p, 100D);
		// Stone fills every empty slot, so the purchase at 120 is refused with Shop.FullInventory
		// and nothing is charged.
		while (p.getInventory().firstEmpty() != -1) {
			p.getInventory().addItem(new ItemStack(Material.STONE, 64));
		}
		server.click(p, 11);
		assertEquals(msg("Prefix") + msg("Shop.FullInventory"), lastMessage(p));
		assertEquals(120D, economy().getBalance(p), 0.001);
	}

	@Test
	public void openingOtherShops() throws Exception {
		join(0D);
		server.dispatch(p, "combatpets shop");
		server.click(p, 15);
		assertEquals("§8Flying Pets", p.getOpenInventory().getTopInventory().getTitle());

		// Points the flying link at a shop named nowhere and clears Main, so the command finds no
		// main shop; once Main is restored, slot 15 reports the missing shop by name.
		edit("shop.yml", "Value: flying", "Value: nowhere");
		edit("shop.yml", "Main: true", "Main: false");
		reload();
		server.dispatch(p, "combatpets shop");
		assertEquals(msg("Prefix") + msg("Shop.NoMain"), lastMessage(p));

		edit("shop.yml", "Main: false", "Main: true");
		reload();
		server.dispatch(p, "combatpets shop");
		server.click(p, 15);
		assertEquals(msg("Prefix") + msg("Shop.InvalidShop").replace("%s%", "nowhere"), lastMessage(p));
	}

	@Test
	public void reviveTakesItsCost() throws Exception {
		join(70D);
		plugin.getPlayerManager().addNewPetToPlayer(plugin.getPetManager().getPetById("wolf"), p);
		MPlayerPet pet = plugin.getPlayerManager().getPlayerData(p).getPetById("wolf");
		pet.setHealth(0D);
		server.dispatch(p, "pets");
		// Slot 0 of the pet list holds the dead wolf; reviving costs 50, so 70 becomes 20 and
		// health returns to 20.
		server.click(p, 0);
		assertEquals(20D, pet.getHealth(), 0.001);
		assertEquals(20D, economy().getBalance(p), 0.001);

		pet.setHealth(0D);
		// The list is still open; with 20 left, the revive is refused, showing its 50.0 cost, and
		// the wolf stays dead and is not spawned.
		server.click(p, 0);
		assertEquals(msg("Prefix") + msg("Pet.ReviveNoMoney").replace("%cost%", "50.0"), lastMessage(p));
		assertEquals(0D, pet.getHealth(), 0.001);
		assertNull(plugin.getPetManager().getActivePlayerPet(p));
	}
}
