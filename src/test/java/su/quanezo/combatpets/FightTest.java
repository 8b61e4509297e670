/*
 * Runs integration tests on a simulated server, driven by ServerTest's start, reload, edit and
 * tick, to check pet combat. A spawned pet takes as its goal target whoever its owner hits or is
 * hit by, and over ticks its goals damage that target. Other tests check that a far pet is brought
 * back to its owner and that the PVP and DEFENSE settings change the damage a hit deals.
 */
package su.quanezo.combatpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.Test;

import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.manager.types.PetAttribute;

/**
 * J9 on v1_12_R1: targets, the pet's goals as the server ticks, the PVP rule and DEFENSE.
 */
public class FightTest extends ServerTest {

	private PetManager pm;
	private Player owner;

	/**
	 * Gives the owner a wolf pet and spawns it; call this after start so the plugin and server
	 * exist.
	 */
	private LivingEntity spawnWolf() throws Exception {
		pm = plugin.getPetManager();
		owner = server.addPlayer("Steve");
		plugin.getPlayerManager().addNewPetToPlayer(pm.getPetById("wolf"), owner);
		pm.spawnPet("wolf", owner);
		return pm.getActivePlayerPet(owner);
	}

	private LivingEntity zombie(double x) {
		return (LivingEntity) owner.getWorld().spawnEntity(owner.getLocation().add(x, 0, 0), EntityType.ZOMBIE);
	}

	/**
	 * getHandle yields the server-side entity, the same kind of object getGoalTarget returns, so
	 * targets are compared with assertSame on handles.
	 */
	private Object handle(LivingEntity e) throws Exception {
		return e.getClass().getMethod("getHandle").invoke(e);
	}

	private Object target(LivingEntity pet) throws Exception {
		Object h = handle(pet);
		return h.getClass().getMethod("getGoalTarget").invoke(h);
	}

	@Test
	public void ownersVictimBecomesTargetAndTheGoalsAttackIt() throws Exception {
		start();
		LivingEntity pet = spawnWolf();
		LivingEntity mob = zombie(4);
		mob.damage(1D, owner);
		assertSame(handle(mob), target(pet));

		double health = mob.getHealth();
		// 100 ticks give the pet time to reach the zombie 4 blocks away and hit it.
		server.tick(100);
		assertTrue(mob.getHealth() < health);
	}

	@Test
	public void skeletonBlazeGhastAndSlimePetsHurtTheTarget() throws Exception {
		start();
		String[] kinds = { "skeleton", "blaze", "ghast", "slime" };
		for (String kind : kinds) {
			// Each kind gets a copy of wolf.yml whose EntityType line is edited to the kind's name
			// in capitals, so the kinds differ only in entity type.
			Files.copy(file("pets/wolf.yml").toPath(), file("pets/" + kind + ".yml").toPath());
			edit("pets/" + kind + ".yml", "EntityType:", "EntityType: " + kind.toUpperCase());
		}
		reload();
		pm = plugin.getPetManager();
		owner = server.addPlayer("Steve");
		for (String kind : kinds) {
			plugin.getPlayerManager().addNewPetToPlayer(pm.getPetById(kind), owner);
			pm.spawnPet(kind, owner);
			LivingEntity pet = pm.getActivePlayerPet(owner);
			LivingEntity mob = zombie(3);
			mob.damage(1D, owner);
			assertSame(kind, handle(mob), target(pet));

			double health = mob.getHealth();
			server.tick(200);
			assertTrue(kind, mob.getHealth() < health);
			// The pet and zombie are removed before the next kind, so the next pet's target comes
			// only from the next hit.
			pm.despawnActivePet(pet);
			mob.remove();
		}
	}

	@Test
	public void ownersAttackerBecomesTarget() throws Exception {
		start();
		LivingEntity pet = spawnWolf();
		LivingEntity mob = zombie(3);
		owner.damage(2D, mob);
		assertSame(handle(mob), target(pet));
	}

	@Test
	public void farPetIsTeleportedBack() throws Exception {
		start();
		LivingEntity pet = spawnWolf();
		pet.teleport(owner.getLocation().add(60, 0, 0));
		// 40 ticks let the pet move from 60 blocks away to within 10 blocks of the owner.
		server.tick(40);
		assertTrue(pet.getLocation().distance(owner.getLocation()) < 10D);
	}

	@Test
	public void pvpSettingDecidesWhetherPetsHurtPlayers() throws Exception {
		start();
		LivingEntity pet = spawnWolf();
		Player other = server.addPlayer("Alex");
		other.damage(5D, pet);
		assertEquals(15D, other.getHealth(), 0.001);

		edit("config.yml", "PVP:", "PVP: false");
		reload();
		pm.spawnPet("wolf", owner);
		other.damage(5D, pm.getActivePlayerPet(owner));
		// Health stays at 15 from the first hit, so with PVP false the second hit deals nothing.
		assertEquals(15D, other.getHealth(), 0.001);
	}

	@Test
	public void defenseLowersDamagePointForPointNeverBelowZero() throws Exception {
		start();
		pm = plugin.getPetManager();
		owner = server.addPlayer("Steve");
		plugin.getPlayerManager().addNewPetToPlayer(pm.getPetById("wolf"), owner);
		// DEFENSE 3 is set on the owner's stored pet before spawning, so the spawned pet carries
		// it.
		plugin.getPlayerManager().getPlayerData(owner).getPetById("wolf").getMaxAttributes().put(PetAttribute.DEFENSE, 3D);
		pm.spawnPet("wolf", owner);
		LivingEntity pet = pm.getActivePlayerPet(owner);
		LivingEntity mob = zombie(2);

		pet.damage(5D, mob);
		// 5 damage minus 3 defense leaves 2, so health goes from 20 to 18.
		assertEquals(18D, pet.getHealth(), 0.001);
		pet.damage(2D, mob);
		// 2 damage minus 3 defense clamps to 0, so health stays at 18.
		assertEquals(18D, pet.getHealth(), 0.001);
	}
}
