/*
 * Tests the plugin's lifecycle through the inherited start() and server.stop(). The cases check
 * the files and console lines of a first start, the pet health saved on stop, and that a restart
 * keeps a hand-edited config. They also check that a console reload picks up a changed config, and
 * which refusal the shop command sends. Expected chat text is built as msg("Prefix") plus
 * msg(key), so the assertions follow the loaded messages rather than fixed strings.
 */
package su.quanezo.combatpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * J1 start and stop, J2 reload, J3 the shop command's refusals.
 */
public class StartTest extends ServerTest {

	@Test
	public void firstStartWritesDefaultsAndLoadsPets() throws Exception {
		start();
		for (String name : new String[] {"config.yml", "messages.yml", "gui.yml", "shop.yml", "pets/wolf.yml", "pets/bat.yml", "pets/custom.yml"}) {
			assertTrue(name, file(name).exists());
		}
		// The updater adds the release menu to gui.yml and fills the pet files.
		assertTrue(yaml("gui.yml").contains("PET_RELEASE.Content.accept"));
		assertTrue(yaml("pets/wolf.yml").contains("Extras.Horse.Armor"));
		assertNotNull(plugin.getPetManager().getPetById("custom"));
		// The count of 3 matches the three pet files checked above; with no saved player data yet,
		// zero players load.
		assertTrue(console().contains("§7> §fPets Loaded: §a3"));
		assertTrue(console().contains("§7> §fPlayers Loaded: §a0"));
		assertNotNull(plugin.getGUIManager().getGUIByType(su.quanezo.combatpets.manager.types.MenuType.PET_RELEASE));
	}

	@Test
	public void secondStartKeepsAnEditedFileAndStopSavesActivePets() throws Exception {
		start();
		Player p = server.addPlayer("Steve");
		// The player is given the wolf before it is spawned, and its live health is then set to 7
		// so the save has a non-default value to write.
		plugin.getPlayerManager().addNewPetToPlayer(plugin.getPetManager().getPetById("wolf"), p);
		plugin.getPetManager().spawnPet("wolf", p);
		plugin.getPetManager().getActivePlayerPet(p).setHealth(7D);
		// Stopping writes the active pet's health into data/<uuid>.yml under pets.<id>.health,
		// which the next line reads back.
		server.stop();
		assertEquals(7D, yaml("data/" + p.getUniqueId() + ".yml").getDouble("pets.wolf.health"), 0.001);

		edit("config.yml", "PetNameLength:", "PetNameLength: 5");
		// The restart must keep the edited line: the name length reads back as 5, and the data
		// file saved above makes one player load.
		start();
		assertEquals(5, plugin.getCM().getCFG().g_petnamelen);
		assertTrue(console().contains("§7> §fPlayers Loaded: §a1"));
	}

	@Test
	public void reloadUsesChangedValues() throws Exception {
		start();
		Player p = server.addPlayer("Steve");
		server.dispatch(p, "pets shop");
		assertFalse(lastMessage(p).contains("disabled"));

		// The reload is run from the console, so its confirmation is looked for in the console
		// log.
		edit("config.yml", "DisableCommand:", "DisableCommand: true");
		server.dispatch(server.getConsoleSender(), "combatpets reload");
		assertTrue(console().contains(msg("Prefix") + msg("Other.Reload")));
		// NoCommand only appears if the reload applied DisableCommand: true.
		server.dispatch(p, "combatpets shop");
		assertEquals(msg("Prefix") + msg("Shop.NoCommand"), lastMessage(p));
	}

	@Test
	public void shopCommandRefusals() throws Exception {
		start();
		Player p = server.addPlayer("Steve");
		server.dispatch(p, "combatpets shop");
		// Without an economy registered, the player gets the NoVault refusal.
		assertEquals(msg("Prefix") + msg("Shop.NoVault"), lastMessage(p));

		server.dispatch(server.getConsoleSender(), "combatpets shop");
		// The console is not a player, so it gets PlayersOnly.
		assertTrue(console().contains(msg("Prefix") + msg("Other.PlayersOnly")));

		standin.entity.StandInPlayer sp = (standin.entity.StandInPlayer) p;
		sp.setPermission("combatpets.shop", false);
		server.dispatch(p, "combatpets shop");
		// Vault is still absent here, yet NoPermission wins, so the permission check runs before
		// the economy check.
		assertEquals(msg("Prefix") + msg("Other.NoPermission"), lastMessage(p));
	}
}
