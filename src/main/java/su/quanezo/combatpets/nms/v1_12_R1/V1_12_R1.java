/*
 * Spawns and manages combat pet mobs through the server's internal entity classes. SpawnCreature
 * looks up the pet definition, creates the entity one block above the player, and applies
 * type-specific looks and equipment. It then replaces the mob's AI goals, sets attack damage and
 * health from the pet's attributes, and registers the entity with the pet manager. update and
 * setTarget later use that registration to find the owner and pet data. nameUpdate and returnPet
 * act only on the custom pet classes, and load hands off to the same EntityTypes helper used for
 * spawning.
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.EntityBlaze;
import net.minecraft.server.v1_12_R1.EntityGhast;
import net.minecraft.server.v1_12_R1.EntityInsentient;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.GenericAttributes;
import net.minecraft.server.v1_12_R1.IRangedEntity;
import net.minecraft.server.v1_12_R1.PathfinderGoalArrowAttack;
import net.minecraft.server.v1_12_R1.PathfinderGoalFloat;
import net.minecraft.server.v1_12_R1.PathfinderGoalSelector;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.ChestedHorse;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wither;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.nms.NMS;
import su.quanezo.combatpets.nms.v1_12_R1.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.CustomPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.WitherPet;
import su.quanezo.combatpets.utils.MyUtils;

public class V1_12_R1 implements NMS {

	/**
	 * Returns null, after telling the player of an internal error, when the player's pet id has no
	 * matching pet definition.
	 */
	@Override
	public LivingEntity SpawnCreature(Player p, MPlayerPet playerpet, CombatPets plugin) {

		MPet pet = plugin.getPetManager().getPetById(playerpet.getId());
		if (pet == null) {
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Other_Internal.toMsg());
			return null;
		}

		net.minecraft.server.v1_12_R1.Entity nEnt = null;
		org.bukkit.entity.Entity petEnt;

		// The CraftWorld cast exposes the internal world handle, which both the custom armor-stand
		// pet and EntityTypes.createEntity need.
		CraftWorld cworld = (CraftWorld) p.getLocation().getWorld();

		// The type name "custom" (matched in any case) builds an ArmorStandPet carrying the
		// configured head material. Any other type name is lowercased and passed to EntityTypes.
		// Both paths spawn one block above the player's feet.
		if (pet.getEntityType().equalsIgnoreCase("custom")) {
			nEnt = new ArmorStandPet(cworld.getHandle(),
					pet.getExtraAmHeadMaterial(), p.getLocation().add(0, 1.0, 0), p, pet);
			nEnt = EntityTypes.spawnEntity(nEnt, p.getLocation().add(0, 1.0, 0.0));
			petEnt = nEnt.getBukkitEntity();
		} else {
			nEnt = EntityTypes.createEntity(pet.getEntityType().toLowerCase(), cworld.getHandle());
			nEnt = EntityTypes.spawnEntity(nEnt, p.getLocation().add(0, 1.0, 0.0));
			petEnt = nEnt.getBukkitEntity();
		}

		((LivingEntity) petEnt).getEquipment().clear();

		// The age lock keeps the chosen baby or adult state from changing as the mob ages.
		if (petEnt instanceof Ageable) {
			if (pet.isBaby()) {
				((Ageable) petEnt).setBaby();
			} else {
				((Ageable) petEnt).setAdult();
			}
			((Ageable) petEnt).setAgeLock(true);
		}

		// Horse.Color.valueOf and Horse.Style.valueOf throw IllegalArgumentException unless the
		// configured string exactly matches an enum constant name.
		if (petEnt instanceof Horse) {
			((Horse) petEnt).setTamed(true);
			((Horse) petEnt).setOwner(p);
			((Horse) petEnt).getInventory().setSaddle(new ItemStack(Material.SADDLE));
			((Horse) petEnt).setColor(Horse.Color.valueOf(pet.getColor()));
			((Horse) petEnt).setStyle(Horse.Style.valueOf(pet.getStyle()));
			((Horse) petEnt).setJumpStrength(pet.getExtraHorseJumpStr());
			// Material.getMaterial returns null for an unknown name, so an unrecognised armor
			// string leaves the horse without armor rather than failing.
			Material armor = Material.getMaterial(pet.getExtraHorseArmor().toUpperCase());
			if (armor != null) {
				((Horse) petEnt).getInventory().setArmor(new ItemStack(armor));
			}
		}
		if (petEnt instanceof Tameable) {
			((Tameable) petEnt).setTamed(true);
			((Tameable) petEnt).setOwner(p);
		}
		if (petEnt instanceof ChestedHorse) {
			((ChestedHorse) petEnt).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		}
		// Only the first matching branch of this else-if chain runs, so the order of the type
		// checks decides which settings a mob gets.
		if (petEnt instanceof Pig) {
			((Pig) petEnt).setSaddle(true);
		} else if (petEnt instanceof Ocelot) {
			((Ocelot) petEnt).setCatType(Ocelot.Type.valueOf(pet.getType()));
		} else if (petEnt instanceof Mule) {
			((Mule) petEnt).setTamed(true);
			((Mule) petEnt).setOwner(p);
		} else if (petEnt instanceof Donkey) {
			((Donkey) petEnt).setTamed(true);
			((Donkey) petEnt).setOwner(p);
			((Donkey) petEnt).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		} else if (petEnt instanceof ZombieHorse) {
			((ZombieHorse) petEnt).setTamed(true);
			((ZombieHorse) petEnt).setOwner(p);
			((ZombieHorse) petEnt).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		} else if (petEnt instanceof SkeletonHorse) {
			((SkeletonHorse) petEnt).setTamed(true);
			((SkeletonHorse) petEnt).setOwner(p);
			((SkeletonHorse) petEnt).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		} else if (petEnt instanceof Llama) {
			((Llama) petEnt).setTamed(true);
			((Llama) petEnt).setOwner(p);
			((Llama) petEnt).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		} else if (petEnt instanceof Parrot) {
			((Parrot) petEnt).setVariant(Parrot.Variant.valueOf(pet.getColor()));
		} else if (petEnt instanceof Rabbit) {
			((Rabbit) petEnt).setRabbitType(Rabbit.Type.valueOf(pet.getType()));
		} else if (petEnt instanceof Sheep) {
			((Sheep) petEnt).setColor(DyeColor.valueOf(pet.getColor()));
		} else if (petEnt instanceof WitherSkeleton) {
			((WitherSkeleton) petEnt).getEquipment().setItemInMainHand(new ItemStack(Material.STONE_SWORD));
		} else if (petEnt instanceof Skeleton && !(petEnt instanceof WitherSkeleton)) {
			((Skeleton) petEnt).getEquipment().setItemInMainHand(new ItemStack(Material.BOW));
		} else if (petEnt instanceof Stray) {
			((Stray) petEnt).getEquipment().setItemInMainHand(new ItemStack(Material.BOW));
		} else if (petEnt instanceof Villager) {
			((Villager) petEnt).setProfession(Villager.Profession.valueOf(pet.getProfession()));
		} else if (petEnt instanceof ZombieVillager) {
			((ZombieVillager) petEnt).setVillagerProfession(Villager.Profession.valueOf(pet.getProfession()));
		} else if (petEnt instanceof Zombie && !(petEnt instanceof PigZombie)) {
			((Zombie) petEnt).setBaby(pet.isBaby());
		} else if (petEnt instanceof PigZombie) {
			((PigZombie) petEnt).getEquipment().setItemInMainHand(new ItemStack(Material.GOLD_SWORD));
		} else if (petEnt instanceof Slime) {
			((Slime) petEnt).setSize(pet.getSize());
		} else if (petEnt instanceof Creeper) {
			((Creeper) petEnt).setPowered(pet.isCharged());
		}
		// The handle must be an EntityInsentient, because the goal selectors and setGoalTarget
		// used below belong to that class.
		LivingEntity li = (LivingEntity) petEnt;
		EntityInsentient ei = (EntityInsentient) ((CraftLivingEntity) li).getHandle();

		if (ei instanceof WitherPet) {
			if (pet.isBaby()) {
				((WitherPet) ei).setBaby(true);
			}
		}

		// Fills the configured name format. For example, "%name% [%lvl%]" with name Rex at level 3
		// becomes "Rex [3]".
		ei.setCustomName(plugin.getCM().getCFG().g_petnameformat
				.replace("%lvl%", String.valueOf(playerpet.getLevel()))
				.replace("%name%", playerpet.getName()));
		ei.setCustomNameVisible(true);

		// Casting through Object keeps these instanceof checks compiling against custom pet
		// classes that the compiler may treat as unrelated to EntityInsentient.
		if ((Object) ei instanceof ArmorStandPet) {
			((ArmorStandPet) (Object) ei).updatename();
		}
		if ((Object) ei instanceof CustomPet) {
			((CustomPet) (Object) ei).updatename();
		}

		// Remove all default goals and targets of the mob
		((Set) MyUtils.getPrivateField("b", PathfinderGoalSelector.class, ei.goalSelector)).clear();
		((Set) MyUtils.getPrivateField("c", PathfinderGoalSelector.class, ei.goalSelector)).clear();
		((Set) MyUtils.getPrivateField("b", PathfinderGoalSelector.class, ei.targetSelector)).clear();
		((Set) MyUtils.getPrivateField("c", PathfinderGoalSelector.class, ei.targetSelector)).clear();

		// Attribute anpassen, schaden, leben etc
		if (ei.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE) == null) {
			// Registers the attack damage attribute on mobs that lack it, because the next line
			// reads that attribute and would otherwise fail on null.
			ei.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
		}

		ei.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(playerpet.getMaxAttributes().get(PetAttribute.DAMAGE));
		ei.getAttributeInstance(GenericAttributes.maxHealth).setValue(playerpet.getMaxAttributes().get(PetAttribute.HEALTH));

		// A stored health above the new maximum is lowered to just under it. For example, a
		// maximum of 20 and a stored 25 becomes 19.9. The min below then applies it against the
		// max health just set.
		if (playerpet.getHealth() > playerpet.getMaxAttributes().get(PetAttribute.HEALTH)) {
			playerpet.setHealth(playerpet.getMaxAttributes().get(PetAttribute.HEALTH) - 0.1);
		}
		li.setHealth(Math.min(playerpet.getHealth(), li.getMaxHealth()));

		// Registers the spawned entity with its owner and pet data. update and setTarget look up
		// both through this registration.
		plugin.getPetManager().setActivePetData(p, li, playerpet);

		// schwimm logik, attack, move
		ei.goalSelector.a(0, new PathfinderGoalFloat(ei));

		// Plain skeletons and adult withers get the ranged attack goal, which needs the
		// IRangedEntity cast. Baby withers fall through to the generic melee goal.
		if ((petEnt instanceof Skeleton && !(petEnt instanceof WitherSkeleton))
				|| (petEnt instanceof Wither && !pet.isBaby())) {
			ei.goalSelector.a(4, new PathfinderGoalArrowAttack(((IRangedEntity) ei),
					playerpet.getMaxAttributes().get(PetAttribute.SPEED), 20, 60, 15.0f));
		} else if (petEnt instanceof Slime) {
			// Slimes get a slime attack goal plus an idle goal tied to the owner, both driven by
			// the pet's SPEED attribute.
			ei.goalSelector.a(4, new PathFinderSlimeAttack(ei,
					playerpet.getMaxAttributes().get(PetAttribute.SPEED), true));
			ei.goalSelector.a(5, new PathFinderGoalSlimeIdle(ei, ((CraftPlayer) p).getHandle(),
					playerpet.getMaxAttributes().get(PetAttribute.SPEED), 5.0f));
		} else if (petEnt instanceof Blaze) {
			// Blazes get a fireball goal that takes no speed value.
			ei.goalSelector.a(4, new PathFinderGoalBlazeFireball((EntityBlaze) ei));
		} else if (petEnt instanceof Ghast) {
			// Ghasts get an attack goal at 7 and an idle movement goal at 5 that is tied to the
			// owner.
			ei.goalSelector.a(7, new PathFinderGoalGhastAttackTarget((EntityGhast) ei));
			ei.goalSelector.a(5, new PathFinderGoalGhastIdleMove((EntityGhast) ei, ((CraftPlayer) p).getHandle()));
		} else {
			// Every other mob type gets the generic target attack goal, using the pet's SPEED
			// attribute.
			ei.goalSelector.a(4, new PathFinderTargetAttack(ei,
					playerpet.getMaxAttributes().get(PetAttribute.SPEED), true));
		}

		// Every pet type gets the follow-owner goal at priority 2. It uses the configured follow
		// range, a fixed 25, and the pet's speed.
		ei.goalSelector.a(2, new PathFinderGoalFollow(ei, ((CraftPlayer) p).getHandle(),
				plugin.getCM().getCFG().g_petfollowrange, 25D, playerpet.getMaxAttributes().get(PetAttribute.SPEED)));

		return li;
	}

	/**
	 * Reapplies attack damage and max health from the pet's current attributes, for example after
	 * a level change. Current health is left as it is. The owner is found by parsing the
	 * registered owner string as a UUID.
	 */
	@Override
	public void update(LivingEntity ent, CombatPets plugin) {
		EntityLiving ei = ((CraftLivingEntity) ent).getHandle();
		Player owner = Bukkit.getPlayer(UUID.fromString(plugin.getPetManager().getActivePetOwner(ent)));
		MPlayerPet playerpet = plugin.getPlayerManager().getPlayerData(owner).getPetById(plugin.getPetManager().getActivePetId(ent));
		ei.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(playerpet.getMaxAttributes().get(PetAttribute.DAMAGE));

		ei.getAttributeInstance(GenericAttributes.maxHealth).setValue(playerpet.getMaxAttributes().get(PetAttribute.HEALTH));

	}

	/**
	 * A null target clears the mob's goal target. Otherwise the target's handle is set with
	 * TargetReason.CUSTOM.
	 */
	@Override
	public void setTarget(LivingEntity pet, LivingEntity target) {
		EntityInsentient ei = (EntityInsentient) ((CraftLivingEntity) pet).getHandle();
		if (target == null) {
			ei.setGoalTarget(null);
		} else {

			try {
				ei.setGoalTarget(((CraftLivingEntity) target).getHandle(), org.bukkit.event.entity.EntityTargetEvent.TargetReason.CUSTOM, true);
			} catch (Exception e) {
				ei.setGoalTarget(((CraftLivingEntity) target).getHandle(), org.bukkit.event.entity.EntityTargetEvent.TargetReason.CUSTOM, true);
			}
		}
	}

	/**
	 * Refreshes the displayed name only for ArmorStandPet and CustomPet entities; other mobs are
	 * not touched.
	 */
	@Override
	public void nameUpdate(LivingEntity pet) {
		if ((Object) ((CraftLivingEntity) pet).getHandle() instanceof ArmorStandPet) {
			((ArmorStandPet) (Object) ((CraftLivingEntity) pet).getHandle()).updatename();
		}
		if ((Object) ((CraftLivingEntity) pet).getHandle() instanceof CustomPet) {
			((CustomPet) (Object) ((CraftLivingEntity) pet).getHandle()).updatename();
		}
	}

	/**
	 * Calls removeall on ArmorStandPet or CustomPet handles. For any other mob this method does
	 * nothing.
	 */
	@Override
	public void returnPet(LivingEntity pet) {
		if ((Object) ((CraftLivingEntity) pet).getHandle() instanceof ArmorStandPet) {
			((ArmorStandPet) (Object) ((CraftLivingEntity) pet).getHandle()).removeall();
		}

		if ((Object) ((CraftLivingEntity) pet).getHandle() instanceof CustomPet) {
			((CustomPet) (Object) ((CraftLivingEntity) pet).getHandle()).removeall();
		}
	}

	/**
	 * Delegates to EntityTypes.loadMobs, the same helper class SpawnCreature uses to create and
	 * spawn entities.
	 */
	@Override
	public void load() {
		EntityTypes.loadMobs();
	}

}
