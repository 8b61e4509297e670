/*
 * Spawns and despawns pets on four server versions. The Parameterized runner repeats every test
 * once per version string, and each test starts its own server with it. The checks cover the pet's
 * name, owner, id, damage, health, AI goals and boss bar. They also cover the health saved on
 * despawn, the armor stand of the custom pet, and what happens to the pet after a world change, a
 * death or a quit.
 */
package su.quanezo.combatpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.utils.MyUtils;

/**
 * J8: spawning and despawning a pet on each server version.
 */
@RunWith(Parameterized.class)
public class SpawnTest extends ServerTest {

	/**
	 * The version string also names each run in the test report.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object> versions() {
		return Arrays.asList(new Object[] {"v1_10_R1", "v1_11_R1", "v1_12_R1", "v1_13_R2"});
	}

	/**
	 * Set by the runner before each test.
	 */
	@Parameter
	public String version;

	/**
	 * Reaches the server-internal entity behind the Bukkit one by reflection, since its class
	 * differs by version.
	 */
	private Object handle(LivingEntity e) throws Exception {
		return e.getClass().getMethod("getHandle").invoke(e);
	}

	/**
	 * Counts the entries of the set held in the private field b of the entity's goalSelector, read
	 * by reflection.
	 */
	private int goals(LivingEntity e) throws Exception {
		Object handle = handle(e);
		Object selector = handle.getClass().getField("goalSelector").get(handle);
		return ((Set<?>) MyUtils.getPrivateField("b", selector.getClass(), selector)).size();
	}

	@Test
	public void spawnAndDespawn() throws Exception {
		start(version);
		PetManager pm = plugin.getPetManager();
		Player p = server.addPlayer("Steve");
		plugin.getPlayerManager().addNewPetToPlayer(pm.getPetById("wolf"), p);
		pm.spawnPet("wolf", p);

		LivingEntity pet = pm.getActivePlayerPet(p);
		assertNotNull(pet);
		assertEquals("§a§fWolf §7[§e1§7]", pet.getCustomName());
		assertEquals(p.getUniqueId().toString(), pm.getActivePetOwner(pet));
		assertEquals("wolf", pm.getActivePetId(pet));
		assertEquals(3D, pm.getActivePetAttr(pet, PetAttribute.DAMAGE), 0.001);
		assertEquals(20D, pet.getMaxHealth(), 0.001);
		// Float, target attack and follow
		assertEquals(3, goals(pet));
		assertEquals(1, server.getBossBars().size());
		assertTrue(server.getBossBars().get(0).getPlayers().contains(p));

		// Health 12.5 just before despawning shows that the current health is what the data file
		// receives; the boss bar stays but loses its player.
		pet.setHealth(12.5D);
		pm.despawnActivePet(pet);
		assertFalse(pet.isValid());
		assertNull(pm.getActivePlayerPet(p));
		assertTrue(server.getBossBars().get(0).getPlayers().isEmpty());
		assertEquals(12.5D, yaml("data/" + p.getUniqueId() + ".yml").getDouble("pets.wolf.health"), 0.001);
	}

	@Test
	public void customPetCarriesItsStand() throws Exception {
		start(version);
		PetManager pm = plugin.getPetManager();
		Player p = server.addPlayer("Steve");
		plugin.getPlayerManager().addNewPetToPlayer(pm.getPetById("custom"), p);
		pm.spawnPet("custom", p);

		LivingEntity pet = pm.getActivePlayerPet(p);
		// The last armor stand in the world is taken as the one the custom pet carries; it must
		// share the pet's name, hold the owner's uuid as OWNER metadata and wear a skull.
		ArmorStand stand = null;
		for (Entity e : p.getWorld().getEntities()) {
			if (e instanceof ArmorStand) stand = (ArmorStand) e;
		}
		assertEquals(pet.getCustomName(), stand.getCustomName());
		assertEquals(p.getUniqueId().toString(), stand.getMetadata("OWNER").get(0).asString());
		assertEquals(org.bukkit.Material.SKULL_ITEM, stand.getHelmet().getType());
		// The console must not contain the text Unable to inject, and despawning the pet removes
		// the stand too.
		assertFalse(console().toString().contains("Unable to inject"));
		pm.despawnActivePet(pet);
		assertFalse(stand.isValid());
	}

	@Test
	public void worldChangeRespawnsDeathAndQuitDespawn() throws Exception {
		start(version);
		PetManager pm = plugin.getPetManager();
		Player p = server.addPlayer("Steve");
		plugin.getPlayerManager().addNewPetToPlayer(pm.getPetById("bat"), p);
		pm.spawnPet("bat", p);
		LivingEntity first = pm.getActivePlayerPet(p);

		// Teleporting into a new world replaces the pet: the old bat is gone, and a new one stands
		// within 5 blocks of the player there.
		World nether = server.addWorld("nether");
		p.teleport(new Location(nether, 5, 64, 5));
		LivingEntity second = pm.getActivePlayerPet(p);
		assertFalse(first.isValid());
		assertTrue(second.isValid());
		assertEquals("bat", pm.getActivePetId(second));
		assertEquals(nether, second.getWorld());
		assertTrue(second.getLocation().distance(p.getLocation()) < 5D);

		// A lethal hit on the player despawns the pet; after a new spawn, quitting does the same.
		p.damage(1000D);
		assertFalse(second.isValid());
		assertNull(pm.getActivePlayerPet(p));

		pm.spawnPet("bat", p);
		LivingEntity third = pm.getActivePlayerPet(p);
		server.quit(p);
		assertFalse(third.isValid());
		assertNull(pm.getActivePlayerPet(p));
	}
}
