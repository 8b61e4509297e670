/*
 * Adapts the pet plugin to the v1_13_R2 server internals behind the NMS interface. SpawnCreature
 * turns stored player pet data into a live mob and styles it for its entity type. It then replaces
 * the mob's AI goals and sets its attributes from the pet's max values. It registers the mob with
 * the pet manager through setActivePetData, and update later looks the same owner and pet id back
 * up to re-sync damage and max health. The remaining methods set or clear targets, refresh names,
 * and tear down the plugin's custom entities, each doing nothing extra for ordinary mobs.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.IRangedEntity;
import net.minecraft.server.v1_13_R2.PathfinderGoalArrowAttack;
import net.minecraft.server.v1_13_R2.PathfinderGoalBreath;
import net.minecraft.server.v1_13_R2.PathfinderGoalFloat;
import net.minecraft.server.v1_13_R2.PathfinderGoalRandomSwim;
import net.minecraft.server.v1_13_R2.PathfinderGoalSelector;
import net.minecraft.server.v1_13_R2.PathfinderGoalWater;
import net.minecraft.server.v1_13_R2.PathfinderGoalWaterJump;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.ChestedHorse;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Dolphin;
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
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.nms.NMS;
import su.quanezo.combatpets.nms.v1_13_R2.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.CustomPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.WitherPet;
import su.quanezo.combatpets.utils.MyUtils;

/**
 * Holds no state; every method works only from its arguments and the plugin's managers.
 */
public class V1_13_R2 implements NMS {

	@SuppressWarnings({ "deprecation" })
	@Override
	public LivingEntity SpawnCreature(Player player, MPlayerPet data, CombatPets plugin) {
		
		// An unknown pet id ends the spawn with an internal-error message and a null result, so
		// callers must handle null.
		MPet pet = plugin.getPetManager().getPetById(data.getId());
		if (pet == null) {
			player.sendMessage(Lang.Prefix.toMsg() + Lang.Other_Internal.toMsg());
			return null;
		}
		
		LivingEntity entity_bukkit = null;
		net.minecraft.server.v1_13_R2.Entity entity_nms = null;
        CraftWorld world = (CraftWorld) player.getLocation().getWorld();
        // The type "custom", in any case, builds an ArmorStandPet with the pet's head material;
        // any other type name is lowercased and resolved by EntityTypes. Both spawn one block
        // above the player.
        if (pet.getEntityType().equalsIgnoreCase("custom")) {
        	entity_nms = EntityTypes.spawnEntity(new ArmorStandPet(world.getHandle(), pet.getExtraAmHeadMaterial(), player.getLocation().add(0D, 1D, 0D), player, pet), player.getLocation().add(0D, 1D, 0D));
        	entity_bukkit = (LivingEntity) entity_nms.getBukkitEntity();
        }
        else {
        	entity_nms = EntityTypes.spawnEntity(EntityTypes.createEntity(pet.getEntityType().toLowerCase(), world.getHandle()), player.getLocation().add(0D, 1D, 0D));
        	entity_bukkit = (LivingEntity) entity_nms.getBukkitEntity();
        }
        
        // Strips default gear first, so only the weapons and saddles set below remain.
        entity_bukkit.getEquipment().clear();
		if (entity_bukkit instanceof Ageable) {
			// The age lock keeps a baby from growing up while it is out.
			if (pet.isBaby()) ((Ageable) entity_bukkit).setBaby(); else ((Ageable) entity_bukkit).setAdult();
			((Ageable) entity_bukkit).setAgeLock(true);
		}
		// Enum valueOf calls in these branches throw IllegalArgumentException when the configured
		// color, style, type or profession string is not an exact constant name.
		if (entity_bukkit instanceof Horse) {
			((Horse) entity_bukkit).setTamed(true);
			((Horse) entity_bukkit).setOwner(player);
			((Horse) entity_bukkit).getInventory().setSaddle(new ItemStack(Material.SADDLE));
			((Horse) entity_bukkit).setColor(Horse.Color.valueOf(pet.getColor()));
			((Horse) entity_bukkit).setStyle(Horse.Style.valueOf(pet.getStyle()));
			((Horse) entity_bukkit).setJumpStrength(pet.getExtraHorseJumpStr());
			// getMaterial returns null for an unknown name, so a bad armor string simply leaves
			// the horse without armor.
			Material mat = Material.getMaterial(pet.getExtraHorseArmor().toUpperCase());
			if (mat != null) {
				((Horse) entity_bukkit).getInventory().setArmor(new ItemStack(mat));
			}
		}
		
		// Runs in addition to the Horse block above, not instead of it.
		if (entity_bukkit instanceof Tameable) {
			((Tameable) entity_bukkit).setTamed(true);
			((Tameable) entity_bukkit).setOwner(player);
		}
		
		if (entity_bukkit instanceof ChestedHorse) {
			((org.bukkit.entity.ChestedHorse) entity_bukkit).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		}
		
		// Only the first matching branch in this chain runs.
		if (entity_bukkit instanceof Pig) {
			((Pig) entity_bukkit).setSaddle(true);
		}
		else if (entity_bukkit instanceof Ocelot) { ((Ocelot) entity_bukkit).setCatType(Ocelot.Type.valueOf(pet.getType())); }
		else if (entity_bukkit instanceof Mule) { ((Mule) entity_bukkit).setTamed(true); ((Mule) entity_bukkit).setOwner(player); }
		else if (entity_bukkit instanceof Donkey) {
			((Donkey) entity_bukkit).setTamed(true);
			((Donkey) entity_bukkit).setOwner(player);
			((Donkey) entity_bukkit).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		}
		else if (entity_bukkit instanceof ZombieHorse) {
			((ZombieHorse) entity_bukkit).setTamed(true);
			((ZombieHorse) entity_bukkit).setOwner(player);
			((ZombieHorse) entity_bukkit).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		}
		else if (entity_bukkit instanceof SkeletonHorse) {
			((SkeletonHorse) entity_bukkit).setTamed(true);
			((SkeletonHorse) entity_bukkit).setOwner(player);
			((SkeletonHorse) entity_bukkit).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		}
		else if (entity_bukkit instanceof Llama) {
			((Llama) entity_bukkit).setTamed(true);
			((Llama) entity_bukkit).setOwner(player);
			((Llama) entity_bukkit).getInventory().setItem(0, new ItemStack(Material.SADDLE));
		}
		else if (entity_bukkit instanceof Parrot) { ((Parrot) entity_bukkit).setVariant(org.bukkit.entity.Parrot.Variant.valueOf(pet.getColor())); }
		else if (entity_bukkit instanceof Rabbit) { ((Rabbit) entity_bukkit).setRabbitType(Rabbit.Type.valueOf(pet.getType())); }
		else if (entity_bukkit instanceof Sheep) { ((Sheep) entity_bukkit).setColor(DyeColor.valueOf(pet.getColor())); }
		else if (entity_bukkit instanceof WitherSkeleton) { ((WitherSkeleton) entity_bukkit).getEquipment().setItemInMainHand(new ItemStack(Material.STONE_SWORD)); }
		else if (entity_bukkit instanceof Skeleton && !(entity_bukkit instanceof WitherSkeleton)) { ((Skeleton) entity_bukkit).getEquipment().setItemInMainHand(new ItemStack(Material.BOW)); }
		else if (entity_bukkit instanceof Stray) { ((Stray) entity_bukkit).getEquipment().setItemInMainHand(new ItemStack(Material.BOW)); }
		else if (entity_bukkit instanceof Villager) { ((Villager) entity_bukkit).setProfession(Villager.Profession.valueOf(pet.getProfession())); }
		else if (entity_bukkit instanceof ZombieVillager) { ((ZombieVillager) entity_bukkit).setVillagerProfession(Villager.Profession.valueOf(pet.getProfession())); }
		else if (entity_bukkit instanceof Zombie && !(entity_bukkit instanceof PigZombie)) { ((Zombie) entity_bukkit).setBaby(pet.isBaby()); }
		else if (entity_bukkit instanceof PigZombie) { ((PigZombie) entity_bukkit).getEquipment().setItemInMainHand(new ItemStack(Material.GOLD_SWORD)); }
		else if (entity_bukkit instanceof Slime) { ((Slime) entity_bukkit).setSize(pet.getSize()); }
		else if (entity_bukkit instanceof Creeper) { ((Creeper) entity_bukkit).setPowered(pet.isCharged()); }
		
		// The handle is cast to EntityInsentient because goalSelector, targetSelector and
		// setGoalTarget are used on it below.
		net.minecraft.server.v1_13_R2.EntityInsentient entity = (net.minecraft.server.v1_13_R2.EntityInsentient) ((CraftLivingEntity) entity_bukkit).getHandle();
		// Baby withers are flagged on the custom NMS entity, since the Ageable branch above does
		// not apply to them.
		if (entity instanceof WitherPet && pet.isBaby()) {
			((WitherPet) entity).setBaby(true);
		}
		
		// Example: a format "%name% [%lvl%]" with level 5 and name Rex yields "Rex [5]".
		String pet_name = plugin.getCM().getCFG().g_petnameformat.replace("%lvl%", data.getLevel() + "").replace("%name%", data.getName());
		entity_bukkit.setCustomName(pet_name);		
		entity.setCustomNameVisible(true);
		// Widening to Object lets these instanceof checks compile even when the static types are
		// unrelated classes.
		if ((Object) entity instanceof ArmorStandPet) {
			((ArmorStandPet) (Object) entity).updatename();
		}
		if ((Object) entity instanceof CustomPet) {
			((CustomPet) (Object) entity).updatename();
		}
		
		// Clear all AI
    	((Set<?>) MyUtils.getPrivateField("b", PathfinderGoalSelector.class, entity.goalSelector)).clear();
		((Set<?>) MyUtils.getPrivateField("c", PathfinderGoalSelector.class, entity.goalSelector)).clear();
		((Set<?>) MyUtils.getPrivateField("b", PathfinderGoalSelector.class, entity.targetSelector)).clear();
		((Set<?>) MyUtils.getPrivateField("c", PathfinderGoalSelector.class, entity.targetSelector)).clear();
		
		// Some mob types have no attack-damage attribute; registering it on the attribute map
		// keeps the next getAttributeInstance from returning null.
		if (entity.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE) == null) {
			entity.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
		}
		entity.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(data.getMaxAttributes().get(PetAttribute.DAMAGE));
		entity.getAttributeInstance(GenericAttributes.maxHealth).setValue(data.getMaxAttributes().get(PetAttribute.HEALTH));		
		// Example: max health 20 and stored health 25 sets stored health to 19.9, which then
		// passes the min below unchanged.
		if (data.getHealth() > data.getMaxAttributes().get(PetAttribute.HEALTH)) {
			data.setHealth(data.getMaxAttributes().get(PetAttribute.HEALTH) - 0.1D);
		}
		// Bukkit's setHealth rejects values above max health, so the value is clamped to the max
		// just set.
		entity_bukkit.setHealth(Math.min(data.getHealth(), entity_bukkit.getMaxHealth()));
		
		// This registration is what update later reads back through getActivePetOwner and
		// getActivePetId.
		plugin.getPetManager().setActivePetData(player, entity_bukkit, data);
		
		// Goal selectors treat lower numbers as higher priority, so floating (0) and following the
		// owner (2) win over attacking (4 and up).
		entity.goalSelector.a(0, new PathfinderGoalFloat(entity));
		// && binds tighter than ||, so this reads as (skeleton but not wither skeleton) or (wither
		// that is not a baby).
		if (entity_bukkit instanceof org.bukkit.entity.Skeleton && !(entity_bukkit instanceof org.bukkit.entity.WitherSkeleton) ||  entity_bukkit instanceof org.bukkit.entity.Wither && !pet.isBaby()) {
			// Only these types are cast to IRangedEntity; the ranged goal takes the pet's max
			// speed plus fixed interval and range values.
			entity.goalSelector.a(4, new PathfinderGoalArrowAttack((IRangedEntity) entity, data.getMaxAttributes().get(PetAttribute.SPEED), 20, 60, 15.0F));
		}
		else if (entity_bukkit instanceof org.bukkit.entity.Slime) {
			// Slimes get their own attack goal, plus an idle goal tied to the owner's NMS player
			// with a fixed 5F value.
			entity.goalSelector.a(4, new PathFinderSlimeAttack(entity, data.getMaxAttributes().get(PetAttribute.SPEED), true));
			entity.goalSelector.a(5, new PathFinderGoalSlimeIdle(entity, ((CraftPlayer) player).getHandle(), data.getMaxAttributes().get(PetAttribute.SPEED), 5F));
		}
		else if (entity_bukkit instanceof Blaze) {
			// Blazes and ghasts are cast to their NMS classes for their fireball-style goals.
			entity.goalSelector.a(4, new PathFinderGoalBlazeFireball((net.minecraft.server.v1_13_R2.EntityBlaze) entity));
		}
		else if (entity_bukkit instanceof Ghast) {
			entity.goalSelector.a(7, new PathFinderGoalGhastAttackTarget((net.minecraft.server.v1_13_R2.EntityGhast) entity));
			entity.goalSelector.a(5, new PathFinderGoalGhastIdleMove((net.minecraft.server.v1_13_R2.EntityGhast) entity, ((CraftPlayer) player).getHandle()));
		}
		else if (entity_bukkit instanceof Dolphin) {
			// Dolphins get breathing and water-seeking goals at the top priority, next to float,
			// and they get no attack goal.
			entity.goalSelector.a(0, new PathfinderGoalBreath((net.minecraft.server.v1_13_R2.EntityDolphin) entity));
			entity.goalSelector.a(0, new PathfinderGoalWater((net.minecraft.server.v1_13_R2.EntityDolphin) entity));
		    entity.goalSelector.a(4, new PathfinderGoalRandomSwim((net.minecraft.server.v1_13_R2.EntityDolphin) entity, 1D, 10));
		    entity.goalSelector.a(5, new PathfinderGoalWaterJump((net.minecraft.server.v1_13_R2.EntityDolphin) entity, 10));
		}
		else {
			// Every other mob uses the generic melee target attack at the pet's max speed.
			entity.goalSelector.a(4, new PathFinderTargetAttack(entity, data.getMaxAttributes().get(PetAttribute.SPEED), true));
		}
		// Added for every entity type, using the configured follow range, a fixed 25D value and
		// the pet's max speed.
		entity.goalSelector.a(2, new PathFinderGoalFollow(entity, ((CraftPlayer) player).getHandle(), plugin.getCM().getCFG().g_petfollowrange, 25D, data.getMaxAttributes().get(PetAttribute.SPEED)));
		
		return entity_bukkit;
	}

	@Override
	public void update(LivingEntity entity, CombatPets plugin) {
		// Unlike SpawnCreature, only EntityLiving is needed here, since only attributes are
		// touched.
		EntityLiving entityNMS = ((CraftLivingEntity) entity).getHandle();
		// The owner is stored as a UUID string; Bukkit.getPlayer returns null when that player is
		// offline.
		Player ownerObj = Bukkit.getPlayer(UUID.fromString(plugin.getPetManager().getActivePetOwner(entity)));
		
		// Re-reads the owner's current pet data so upgraded max values reach the live entity.
		// Health itself is left as is.
		MPlayerPet data = plugin.getPlayerManager().getPlayerData(ownerObj).getPetById(plugin.getPetManager().getActivePetId(entity));
		// Assumes the attribute exists, which SpawnCreature ensured for pets it spawned.
		entityNMS.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(data.getMaxAttributes().get(PetAttribute.DAMAGE));
		entityNMS.getAttributeInstance(GenericAttributes.maxHealth).setValue(data.getMaxAttributes().get(PetAttribute.HEALTH));
	}

	@Override
	public void setTarget(LivingEntity entity, LivingEntity target) {
		// The handle is cast to EntityInsentient because only that class has goal targets.
		net.minecraft.server.v1_13_R2.EntityInsentient nms = (net.minecraft.server.v1_13_R2.EntityInsentient) ((CraftLivingEntity) entity).getHandle();
		
		// A null target clears the current goal target and returns.
		if (target == null) {
			nms.setGoalTarget(null);
			return;
		}

		try {
			// The CUSTOM reason and the true flag make the server fire an EntityTargetEvent for
			// this change.
			nms.setGoalTarget(((CraftLivingEntity) target).getHandle(), EntityTargetEvent.TargetReason.CUSTOM, true);
		} catch (Exception e) {
			// Repeats the same call with the same arguments when the first attempt throws.
			nms.setGoalTarget(((CraftLivingEntity) target).getHandle(), EntityTargetEvent.TargetReason.CUSTOM, true);
		}		
	}

	@Override
	public void load() {
		
		// Delegates the setup of custom mob types to EntityTypes.
		EntityTypes.loadMobs();
	}

	@Override
	public void nameUpdate(LivingEntity entity) {
		// Only the plugin's custom entities keep their own name display, so ordinary mobs are left
		// unchanged.
		if ((Object) ((CraftLivingEntity) entity).getHandle() instanceof ArmorStandPet) {
			((ArmorStandPet) (Object) ((CraftLivingEntity) entity).getHandle()).updatename();
		}
		if ((Object) ((CraftLivingEntity) entity).getHandle() instanceof CustomPet) {
			((CustomPet) (Object) ((CraftLivingEntity) entity).getHandle()).updatename();
		}
	}

	@Override
	public void returnPet(LivingEntity entity) {
		// removeall lets ArmorStandPet and CustomPet tear themselves down; nothing is done for
		// other entities.
		if ((Object) ((CraftLivingEntity) entity).getHandle() instanceof ArmorStandPet) {
			((ArmorStandPet) (Object) ((CraftLivingEntity) entity).getHandle()).removeall();
		}
		if ((Object) ((CraftLivingEntity) entity).getHandle() instanceof CustomPet) {
			((CustomPet) (Object) ((CraftLivingEntity) entity).getHandle()).removeall();
		}
	}
}
