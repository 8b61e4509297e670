/*
 * Covers a pet's life: eggs, catching by hit or shot, experience and levels, feeding, regeneration
 * and hunger over time, death and saved player data. Each test calls start itself and then join,
 * which fills pm, plm and p from the running plugin; spawn adds a pet to Steve and returns the
 * active entity. Config edits apply only after reload, and the level tests trace the experience
 * formula step by step.
 */
package su.quanezo.combatpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.manager.PlayerManager;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.EquipmentType;
import su.quanezo.combatpets.nbt.NBTItem;

/**
 * Eggs (J6), catching (J7), levelling (J10), feeding (J12), regeneration (J13), pet death (J14)
 * and player data (J15).
 */
public class LifeTest extends ServerTest {

	private PetManager pm;
	private PlayerManager plm;
	private Player p;

	private void join() {
		pm = plugin.getPetManager();
		plm = plugin.getPlayerManager();
		p = server.addPlayer("Steve");
	}

	private LivingEntity spawn(String id) {
		plm.addNewPetToPlayer(pm.getPetById(id), p);
		pm.spawnPet(id, p);
		return pm.getActivePlayerPet(p);
	}

	/**
	 * Returns the stack of the first item entity in the world, which the catching test expects to
	 * be the dropped egg; null when there is none.
	 */
	private ItemStack droppedEgg() {
		for (Entity e : p.getWorld().getEntities()) {
			if (e instanceof Item) return ((Item) e).getItemStack();
		}
		return null;
	}

	@Test
	public void eggAddsThePetAndIsUsedUp() throws Exception {
		start();
		join();
		ItemStack eggs = pm.getPetEgg(pm.getPetById("bat"));
		// With two eggs, the first right-click on a block is cancelled, adds the bat and uses one
		// egg; the second, in the air, is refused because the bat is already owned, and the last
		// egg stays.
		eggs.setAmount(2);
		p.getInventory().setItemInMainHand(eggs);
		assertTrue(server.interact(p, Action.RIGHT_CLICK_BLOCK).isCancelled());
		assertTrue(plm.getPlayerData(p).hasPet("bat"));
		assertEquals(1, p.getInventory().getItemInMainHand().getAmount());
		server.interact(p, Action.RIGHT_CLICK_AIR);
		assertEquals(msg("Prefix") + msg("Pet.AlreadyHave"), lastMessage(p));
		assertEquals(1, p.getInventory().getItemInMainHand().getAmount());
	}

	@Test
	public void catchingByHitAndByShot() throws Exception {
		start();
		// A rate of 100.0 lets the hit catch once the other conditions hold, so the outcome below
		// does not vary between runs.
		edit("pets/wolf.yml", "CatchRate:", "CatchRate: 100.0");
		reload();
		join();
		LivingEntity wolf = (LivingEntity) p.getWorld().spawnEntity(p.getLocation().add(2, 0, 0), EntityType.WOLF);
		// Above the health percent, or without the catch item: nothing happens.
		wolf.damage(1D, p);
		p.getInventory().setItemInMainHand(plugin.getCM().getCFG().g_petCatchItem);
		wolf.damage(1D, p);
		assertTrue(wolf.isValid());
		// At 30% of max health the wolf is low enough: the next hit with the catch item removes it
		// and drops an egg tagged with its pet id.
		wolf.setHealth(wolf.getMaxHealth() * 0.3D);
		wolf.damage(1D, p);
		assertFalse(wolf.isValid());
		assertEquals("wolf", new NBTItem(droppedEgg()).getString("MP_ID"));
		assertEquals(msg("Prefix") + msg("Pet.Catched").replace("%pet%", "§fWolf"), lastMessage(p));

		// With SHOOT the hit must come from an arrow whose shooter is the player; rate 0.0 makes
		// the attempt fail, and health 2 keeps the wolf low enough to be tried.
		edit("config.yml", "PetCatchType:", "PetCatchType: SHOOT");
		edit("pets/wolf.yml", "CatchRate:", "CatchRate: 0.0");
		reload();
		LivingEntity other = (LivingEntity) p.getWorld().spawnEntity(p.getLocation().add(2, 0, 0), EntityType.WOLF);
		other.setHealth(2D);
		Arrow arrow = (Arrow) p.getWorld().spawnEntity(p.getLocation(), EntityType.ARROW);
		arrow.setShooter(p);
		other.damage(1D, arrow);
		assertEquals(msg("Prefix") + msg("Pet.Escaped"), lastMessage(p));
		// An escaped mob cannot be tried again.
		assertFalse(pm.canBeCatched(other));

		// Of two catchable pets of one entity type, a mob matching either can be caught.
		for (String id : new String[] {"slime", "bigslime"}) {
			// Both copies of wolf.yml become SLIME pets; bigslime gets size 2 while slime keeps
			// the Size line copied from wolf.yml, and slimes of size 1 and 2 must each be
			// catchable.
			Files.copy(file("pets/wolf.yml").toPath(), file("pets/" + id + ".yml").toPath());
			edit("pets/" + id + ".yml", "EntityType:", "EntityType: SLIME");
		}
		edit("pets/bigslime.yml", "Size:", "Size: 2");
		reload();
		for (int size = 1; size <= 2; size++) {
			Slime slime = (Slime) p.getWorld().spawnEntity(p.getLocation().add(2, 0, 0), EntityType.SLIME);
			slime.setSize(size);
			assertTrue(pm.canBeCatched(slime));
		}
	}

	@Test
	public void levelsFromHitsUpToMaxLevel() throws Exception {
		start();
		edit("pets/wolf.yml", "MaxLevel:", "MaxLevel: 3");
		reload();
		join();
		LivingEntity pet = spawn("wolf");
		LivingEntity mob = (LivingEntity) p.getWorld().spawnEntity(p.getLocation().add(2, 0, 0), EntityType.ZOMBIE);

		// getActivePetExpReq reports what is still missing, not the total: 30 of the first level's
		// 50 leaves 20.
		pm.addActivePetExp(pet, 30);
		assertEquals(30, pm.getActivePetExp(pet));
		assertEquals(20, pm.getActivePetExpReq(pet));
		// Level 1 took 30 + 20 = 50 exp, so level 2 takes 50 * 1.2 + 1 * 10 = 70; 40 - 20 = 20 is carried over.
		pm.addActivePetExp(pet, 40);
		assertEquals(2, pm.getActivePetLevel(pet));
		assertEquals(20, pm.getActivePetExp(pet));
		assertEquals(50, pm.getActivePetExpReq(pet));
		assertEquals(1, pm.getActivePetPoints(pet));
		assertEquals(msg("Prefix") + msg("Pet.LevelUp").replace("%lvl%", "2"), lastMessage(p));
		server.dispatch(p, "combatpets menu");
		assertTrue(p.getOpenInventory().getTopInventory().getItem(4).getItemMeta().getLore().contains("§7EXP: §e20 §7(next level in §e50§7)"));

		// A hit by the pet gives 4 to 8 (ExpTable ZOMBIE).
		mob.damage(1D, pet);
		assertTrue(pm.getActivePetExp(pet) >= 24 && pm.getActivePetExp(pet) <= 28);
		// Whatever the random gain, exp plus what is missing stays 70, the total for level 2.
		assertEquals(70, pm.getActivePetExp(pet) + pm.getActivePetExpReq(pet));

		// Level 3 (the maximum) takes 70 * 1.2 + 2 * 10 = 104; there the exp stays one below it.
		pm.addActivePetExp(pet, 10000);
		assertEquals(3, pm.getActivePetLevel(pet));
		assertEquals(103, pm.getActivePetExp(pet));
		assertEquals(1, pm.getActivePetExpReq(pet));
		// A further gain at the cap changes neither the level nor the exp.
		pm.addActivePetExp(pet, 5);
		assertEquals(3, pm.getActivePetLevel(pet));
		assertEquals(103, pm.getActivePetExp(pet));
		assertEquals(1, pm.getActivePetExpReq(pet));
	}

	@Test
	public void oneGainCoversSeveralLevels() throws Exception {
		start();
		edit("pets/wolf.yml", "BaseExp:", "BaseExp: 24");
		edit("pets/wolf.yml", "ExpFormula:", "ExpFormula: '%exp% * 1.5 + %level% * 6'");
		reload();
		join();
		LivingEntity pet = spawn("wolf");
		// 24, then 24 * 1.5 + 6 = 42, then 42 * 1.5 + 12 = 75 are spent; level 4 takes 75 * 1.5 + 18 = 130.
		pm.addActivePetExp(pet, 200);
		// 200 - 24 - 42 - 75 = 59 is left on level 4, so 130 - 59 = 71 is missing, with one skill
		// point for each level gained.
		assertEquals(4, pm.getActivePetLevel(pet));
		assertEquals(59, pm.getActivePetExp(pet));
		assertEquals(71, pm.getActivePetExpReq(pet));
		assertEquals(3, pm.getActivePetPoints(pet));
		// Every level-up message, not only the last, must have been sent, so all of the player's
		// messages are searched.
		for (int lvl = 2; lvl <= 4; lvl++) {
			assertTrue(messages(p).contains(msg("Prefix") + msg("Pet.LevelUp").replace("%lvl%", lvl + "")));
		}

		// A formula whose result is a whole number is used as well.
		edit("pets/wolf.yml", "ExpFormula:", "ExpFormula: '100'");
		reload();
		pm.spawnPet("wolf", p);
		pet = pm.getActivePlayerPet(p);
		// After the reload the pet is spawned and looked up again; 59 + 71 = 130 completes level 4
		// with nothing carried, and level 5 needs the flat 100.
		pm.addActivePetExp(pet, 71);
		assertEquals(5, pm.getActivePetLevel(pet));
		assertEquals(100, pm.getActivePetExpReq(pet));
	}

	@Test
	public void feedingFillsHungerAndShowsTheEffect() throws Exception {
		start();
		join();
		LivingEntity pet = spawn("wolf");
		// Hunger 10 plus one bone's 5 gives 15; one bone of three is used, and the HEART particle
		// and eating sound reach the player.
		pm.setActivePetHunger(pet, 10D);
		p.getInventory().setItemInMainHand(new ItemStack(Material.BONE, 3));
		server.interactEntity(p, pet);
		assertEquals(15D, pm.getActivePetHunger(pet), 0.001);
		assertEquals(2, p.getInventory().getItemInMainHand().getAmount());
		assertTrue(((standin.entity.StandInPlayer) p).getParticles().contains("HEART"));
		assertTrue(((standin.entity.StandInPlayer) p).getSounds().contains("ENTITY_GENERIC_EAT"));

		// The particle now follows the edited Effect line; sounds are cleared so the check sees
		// only the second feeding's sound, which takes hunger from 15 to 20.
		edit("pets/wolf.yml", "Effect:", "Effect: FLAME");
		reload();
		((standin.entity.StandInPlayer) p).getSounds().clear();
		server.interactEntity(p, pet);
		assertEquals(20D, pm.getActivePetHunger(pet), 0.001);
		assertEquals(1, p.getInventory().getItemInMainHand().getAmount());
		assertTrue(((standin.entity.StandInPlayer) p).getParticles().contains("FLAME"));
		assertTrue(((standin.entity.StandInPlayer) p).getSounds().contains("ENTITY_GENERIC_EAT"));
	}

	@Test
	public void regenerationAndHungerEverySecond() throws Exception {
		start();
		join();
		LivingEntity pet = spawn("wolf");
		pet.setHealth(10D);
		// 100 ticks at 20 a second make 5 seconds: health 10 + 5 * 0.2 = 11, hunger 50 - 5 * 0.05
		// = 49.75, and the boss bar shows 11 of 20 as 0.55.
		server.tick(100);
		// 5 seconds: 1% of 20 health and 0.1% of 50 hunger a second
		assertEquals(11D, pet.getHealth(), 0.01);
		assertEquals(49.75D, pm.getActivePetHunger(pet), 0.001);
		assertTrue(server.getBossBars().get(0).getTitle().contains("11.0"));
		assertEquals(0.55D, server.getBossBars().get(0).getProgress(), 0.001);
	}

	@Test
	public void deadPetIsDespawnedWithZeroHealthOrLostWithPermaDie() throws Exception {
		start();
		join();
		LivingEntity pet = spawn("wolf");
		// A lethal hit despawns the pet and stores health 0, and a later spawn is refused with
		// Pet.Dead.
		pet.damage(100D);
		assertFalse(pet.isValid());
		assertNull(pm.getActivePlayerPet(p));
		assertEquals(0D, plm.getPlayerData(p).getPetById("wolf").getHealth(), 0.001);
		pm.spawnPet("wolf", p);
		assertEquals(msg("Prefix") + msg("Pet.Dead"), lastMessage(p));

		// With PetPermaDie the dying bat leaves the player's data altogether; the wolf is still
		// dead from above, so the bat is used.
		edit("config.yml", "PetPermaDie:", "PetPermaDie: true");
		reload();
		pet = spawn("bat");
		pet.damage(100D);
		assertFalse(plm.getPlayerData(p).hasPet("bat"));
	}

	@Test
	public void playerDataSurvivesARestart() throws Exception {
		start();
		join();
		pm.setActivePetName(spawn("custom"), "Golem");
		MPlayerPet pet = plm.getPlayerData(p).getPetById("custom");
		pet.getInventory().put(2, pm.getPetEgg(pm.getPetById("wolf")));
		pet.getEquipment().put(EquipmentType.HELMET, new ItemStack(Material.IRON_CHESTPLATE));
		plm.savePlayerData(plm.getPlayerData(p));
		// The uuid is kept because restart stops this server, and the data is then loaded by file
		// name rather than through a player.
		String uuid = p.getUniqueId().toString();

		restart("v1_12_R1");
		MPlayerPet loaded = plugin.getPlayerManager().loadPlayerData(uuid + ".yml").getPetById("custom");
		assertEquals("Golem", loaded.getName());
		assertEquals("wolf", new NBTItem(loaded.getInventory().get(2)).getString("MP_ID"));
		assertEquals(Material.IRON_CHESTPLATE, loaded.getEquipment().get(EquipmentType.HELMET).getType());
		// The custom pet was never hurt, so 30 is the health it was saved with.
		assertEquals(30D, loaded.getHealth(), 0.001);
	}
}
