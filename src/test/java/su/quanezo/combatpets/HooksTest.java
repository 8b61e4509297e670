/*
 * Checks CombatPets beside other plugins. join starts a 1.12 server with the named plugins loaded
 * before CombatPets, gives the player Steve a wolf and spawns it. Each test then builds that
 * plugin's own state and asserts its effect on fights, catching, spawning or feeding. join fills
 * pm and p, so it must run before zombie, target or any other use of them.
 */
package su.quanezo.combatpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import com.bekvon.bukkit.residence.Residence;
import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import io.lumine.xikage.mythicmobs.MythicMobs;
import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.manager.objects.Food;
import su.quanezo.combatpets.hooks.Hook;
import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.nbt.NBTItem;

/**
 * J16: the hooked plugins, each as a stand-in plugin beside CombatPets.
 */
public class HooksTest extends ServerTest {

	private PetManager pm;
	private Player p;

	/**
	 * The wolf is added to Steve's pets before spawnPet, and the result is whatever the manager
	 * then reports as his active pet.
	 */
	private LivingEntity join(String... standIns) throws Exception {
		start("v1_12_R1", standIns);
		pm = plugin.getPetManager();
		p = server.addPlayer("Steve");
		plugin.getPlayerManager().addNewPetToPlayer(pm.getPetById("wolf"), p);
		pm.spawnPet("wolf", p);
		return pm.getActivePlayerPet(p);
	}

	private LivingEntity zombie() {
		return (LivingEntity) p.getWorld().spawnEntity(p.getLocation().add(2, 0, 0), EntityType.ZOMBIE);
	}

	/**
	 * Reads the AI target of the server-internal entity behind the pet by reflection; the tests
	 * take null as no target chosen.
	 */
	private Object target(LivingEntity pet) throws Exception {
		Object h = pet.getClass().getMethod("getHandle").invoke(pet);
		return h.getClass().getMethod("getGoalTarget").invoke(h);
	}

	@Test
	public void worldGuardRegionsStopFightsAndSpawns() throws Exception {
		LivingEntity pet = join("WorldGuard");
		Location at = p.getLocation();
		// The cuboid reaches 10 blocks each way in x and z and spans heights 0 to 255, so the
		// player, the pet and the zombie 2 blocks away are all inside.
		ProtectedCuboidRegion arena = new ProtectedCuboidRegion("arena",
				new BlockVector(at.getBlockX() - 10, 0, at.getBlockZ() - 10), new BlockVector(at.getBlockX() + 10, 255, at.getBlockZ() + 10));
		arena.setFlag(DefaultFlag.PVP, StateFlag.State.DENY);
		((WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard")).getRegionManager(p.getWorld()).addRegion(arena);

		// With PVP denied, the player's hit must leave the zombie's health unchanged, and the pet
		// must not target it.
		LivingEntity mob = zombie();
		double health = mob.getHealth();
		mob.damage(2D, p);
		assertEquals(health, mob.getHealth(), 0.001);
		assertNull(target(pet));

		edit("config.yml", "DisabledInRegions:", "DisabledInRegions: [arena]");
		reload();
		pm.spawnPet("wolf", p);
		assertEquals(msg("Prefix") + msg("Pet.DisabledRegion"), lastMessage(p));

		// With the hook off, the same spawn in the same place succeeds even though arena is still
		// listed.
		edit("config.yml", "WorldGuard:", "WorldGuard: false");
		reload();
		assertFalse(Hook.WORLD_GUARD.isEnabled());
		pm.spawnPet("wolf", p);
		assertNotNull(pm.getActivePlayerPet(p));
	}

	@Test
	public void residenceWithoutPvpStopsFights() throws Exception {
		join("Residence");
		// A residence without pvp reaching 10 blocks each way around the player, so the zombie 2
		// blocks away is inside it.
		Residence.getInstance().getResidenceManager()
				.addResidence("home", p.getLocation().add(-10, -10, -10), p.getLocation().add(10, 10, 10))
				.getPermissions().setFlag("pvp", false);
		LivingEntity mob = zombie();
		double health = mob.getHealth();
		mob.damage(2D, p);
		assertEquals(health, mob.getHealth(), 0.001);
	}

	@Test
	public void citizensNpcIsNotCatchableAndOpensTheShop() throws Exception {
		join("Citizens", "Vault");
		// NpcId 0 is expected to be the id of the NPC created below, which must then open the shop
		// on right-click and not count as catchable.
		edit("config.yml", "NpcId:", "NpcId: 0");
		reload();
		NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.WOLF, "Shop");
		npc.spawn(p.getLocation().add(1, 0, 0));
		assertFalse(pm.canBeCatched((LivingEntity) npc.getEntity()));
		server.interactEntity(p, npc.getEntity());
		assertEquals("§8Pet Shop", p.getOpenInventory().getTopInventory().getTitle());
	}

	@Test
	public void mythicMobIsNotCatchableAndUsesItsExpTableEntry() throws Exception {
		LivingEntity pet = join("MythicMobs");
		// Replaces the first line starting with SKELETON: by a SkeletonKing entry with equal
		// bounds, so a hit on the zombie registered as that mob gives exactly 100 exp.
		edit("config.yml", "SKELETON:", "SkeletonKing: '100:100'");
		reload();
		pm.spawnPet("wolf", p);
		pet = pm.getActivePlayerPet(p);
		LivingEntity mob = zombie();
		MythicMobs.inst().getAPIHelper().registerMythicMob(mob, "SkeletonKing");
		assertFalse(pm.canBeCatched(mob));
		mob.damage(1D, pet);
		// 100 exp: level 1 takes 50, 50 is carried into level 2.
		assertEquals(2, pm.getActivePetLevel(pet));
		assertEquals(50, pm.getActivePetExp(pet));
	}

	@Test
	public void rpgFoodFeedsThePet() throws Exception {
		LivingEntity pet = join("RPGFood");
		RPGFood.instance.getFoodManager().addFood(new Food("pet_food", 4D, 10D,
				Arrays.asList("SPEED:2:200", "NOTHING:1:20"), Arrays.asList("VILLAGER_HAPPY 0.1 0.2 0.1 5"), "entity_generic_eat"));
		// The RF_ID tag marks the bread as the pet_food registered above; a stack of 2 shows that
		// one is used up.
		NBTItem food = new NBTItem(new ItemStack(Material.BREAD, 2));
		food.setString("RF_ID", "pet_food");
		p.getInventory().setItemInMainHand(food.getItem());
		// Baseline for the asserts: one feeding gives 10 + 4 = 14 health and 20 + 10 = 30 hunger,
		// and the food's SPEED level 2 shows as amplifier 1.
		pet.setHealth(10D);
		pm.setActivePetHunger(pet, 20D);

		server.interactEntity(p, pet);
		assertEquals(14D, pet.getHealth(), 0.001);
		assertEquals(30D, pm.getActivePetHunger(pet), 0.001);
		assertTrue(pet.hasPotionEffect(PotionEffectType.SPEED));
		assertEquals(1, pet.getActivePotionEffects().iterator().next().getAmplifier());
		assertTrue(((standin.entity.StandInPlayer) p).getParticles().contains("VILLAGER_HAPPY"));
		assertEquals(1, p.getInventory().getItemInMainHand().getAmount());
	}
}
