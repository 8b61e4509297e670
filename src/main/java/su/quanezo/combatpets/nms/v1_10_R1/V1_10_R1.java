/*
 * Server-version adapter that turns a stored pet record into a live mob and keeps it in step with
 * that record. SpawnCreature runs these steps in order: look up the pet definition, spawn the mob,
 * apply its look from the definition, wipe the default AI goal sets through reflection, set
 * attributes and health, register the mob as the active pet, then add the float, attack and follow
 * goals. update re-applies max attributes from stored data. setTarget, nameUpdate and returnPet
 * forward to the NMS entity; the last two only act on the custom pet classes.
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_10_R1.EntityBlaze;
import net.minecraft.server.v1_10_R1.EntityGhast;
import net.minecraft.server.v1_10_R1.EntityInsentient;
import net.minecraft.server.v1_10_R1.EntityLiving;
import net.minecraft.server.v1_10_R1.GenericAttributes;
import net.minecraft.server.v1_10_R1.IRangedEntity;
import net.minecraft.server.v1_10_R1.PathfinderGoalArrowAttack;
import net.minecraft.server.v1_10_R1.PathfinderGoalFloat;
import net.minecraft.server.v1_10_R1.PathfinderGoalSelector;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_10_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wither;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.nms.NMS;
import su.quanezo.combatpets.nms.v1_10_R1.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.CustomPet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.WitherPet;
import su.quanezo.combatpets.utils.MyUtils;

public class V1_10_R1 implements NMS
{
	public V1_10_R1()
	{
	}

	@Override
	public LivingEntity SpawnCreature(Player p, MPlayerPet pp, CombatPets plugin)
	{
		// If the player's pet id has no matching definition, the player gets an internal-error
		// message and null is returned with nothing spawned.
		MPet pet = plugin.getPetManager().getPetById(pp.getId());

		if (pet == null)
		{
			p.sendMessage(Lang.Prefix.toMsg() + Lang.Other_Internal.toMsg());
			return null;
		}

		CraftWorld world = (CraftWorld) p.getLocation().getWorld();

		LivingEntity living = null;
		// The type "custom" spawns an ArmorStandPet with the configured head material; any other
		// type is created from its lower-cased name. Both spawn one block above the player.
		if (pet.getEntityType().equalsIgnoreCase("custom"))
		{
			ArmorStandPet armor = new ArmorStandPet(world.getHandle(), pet.getExtraAmHeadMaterial(), p.getLocation().add(0, 1, 0), p, pet);
			living = (LivingEntity) EntityTypes.spawnEntity(armor, p.getLocation().add(0, 1, 0)).getBukkitEntity();
		}
		else
		{
			living = (LivingEntity) EntityTypes.spawnEntity(EntityTypes.createEntity(pet.getEntityType().toLowerCase(), world.getHandle()), p.getLocation().add(0, 1, 0)).getBukkitEntity();
		}
		// Equipment is cleared first, so only gear set below (the PigZombie sword) stays on the
		// mob.
		living.getEquipment().clear();
		// Age lock keeps a baby from growing up and an adult at its set age.
		if ((living instanceof Ageable))
		{
			if (pet.isBaby())
			{
				((Ageable) living).setBaby();
			}
			else
			{
				((Ageable) living).setAdult();
			}
			((Ageable) living).setAgeLock(true);
		}
		// Color, style and variant strings must exactly match the enum constant names, because
		// valueOf throws otherwise.
		if ((living instanceof Horse))
		{
			((Horse) living).setTamed(true);
			((Horse) living).setOwner(p);
			((Horse) living).getInventory().setSaddle(new ItemStack(Material.SADDLE));
			((Horse) living).setColor(Horse.Color.valueOf(pet.getColor()));
			((Horse) living).setStyle(Horse.Style.valueOf(pet.getStyle()));
			((Horse) living).setVariant(Horse.Variant.valueOf(pet.getType()));
			((Horse) living).setJumpStrength(pet.getExtraHorseJumpStr());


			// An unknown armor name gives null and is skipped, so the horse spawns without armor.
			Material m = Material.getMaterial(pet.getExtraHorseArmor().toUpperCase());
			if (m != null)
			{
				((Horse) living).getInventory().setArmor(new ItemStack(m));
			}
		}
		if ((living instanceof Tameable))
		{
			((Tameable) living).setTamed(true);
			((Tameable) living).setOwner(p);
		}
		// Only the first matching branch in this chain applies. PigZombie is excluded from the
		// Zombie branch because a PigZombie is also a Zombie; it gets its own branch with the gold
		// sword.
		if ((living instanceof Pig))
		{
			((Pig) living).setSaddle(true);
		}
		else if ((living instanceof Ocelot))
		{
			((Ocelot) living).setCatType(Ocelot.Type.valueOf(pet.getType()));
		}
		else if ((living instanceof Rabbit))
		{
			((Rabbit) living).setRabbitType(Rabbit.Type.valueOf(pet.getType()));
		}
		else if ((living instanceof Sheep))
		{
			((Sheep) living).setColor(DyeColor.valueOf(pet.getColor()));
		}
		else if ((living instanceof Skeleton))
		{
			((Skeleton) living).setSkeletonType(Skeleton.SkeletonType.valueOf(pet.getType()));
		}
		else if ((living instanceof Villager))
		{
			((Villager) living).setProfession(Villager.Profession.valueOf(pet.getProfession()));

		}
		else if ((living instanceof Zombie) && !(living instanceof PigZombie))
		{
			((Zombie) living).setVillager(pet.getType().equalsIgnoreCase("VILLAGER"));
			// The villager profession is applied only when the type string was VILLAGER, in any
			// case.
			if (((Zombie) living).isVillager())
			{
				((Zombie) living).setVillagerProfession(Villager.Profession.valueOf(pet.getProfession()));
			}
			((Zombie) living).setBaby(pet.isBaby());
		}
		else if ((living instanceof PigZombie))
		{
			((PigZombie) living).getEquipment().setItemInMainHand(new ItemStack(Material.GOLD_SWORD));
		}
		else if ((living instanceof Slime))
		{
			((Slime) living).setSize(pet.getSize());
		}
		else if ((living instanceof Creeper))
		{
			((Creeper) living).setPowered(pet.isCharged());
		}

		// The cast assumes every spawned pet is a mob with AI goal selectors.
		EntityInsentient newentity = (EntityInsentient) ((CraftLivingEntity) living).getHandle();


		if ((newentity instanceof WitherPet))
		{
			if (pet.isBaby())
			{
				((WitherPet)newentity).setBaby(true);
			}
		}


		// Fills the name template; a format "[%lvl%] %name%" for a level 5 pet named Rex gives
		// "[5] Rex".
		newentity.setCustomName(plugin.getCM().getCFG().g_petnameformat.replace("%lvl%", pp.getLevel() + "").replace("%name%", pp.getName()));
		newentity.setCustomNameVisible(true);

		// The custom pet classes rebuild their own displayed name from the custom name just set.
		if ((Object) newentity instanceof ArmorStandPet)
		{
			((ArmorStandPet) (Object) newentity).updatename();
		}
		if ((Object) newentity instanceof CustomPet)
		{
			((CustomPet) (Object) newentity).updatename();
		}


		((Set) MyUtils.getPrivateField("b", PathfinderGoalSelector.class, newentity.goalSelector)).clear();
		((Set) MyUtils.getPrivateField("c", PathfinderGoalSelector.class, newentity.goalSelector)).clear();
		((Set) MyUtils.getPrivateField("b", PathfinderGoalSelector.class, newentity.targetSelector)).clear();
		((Set) MyUtils.getPrivateField("c", PathfinderGoalSelector.class, newentity.targetSelector)).clear();


		// When the mob type carries no attack-damage attribute, it is registered here so the
		// setValue below has an instance to write to.
		if (newentity.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE) == null)
		{
			newentity.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
		}

		newentity.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(pp.getMaxAttributes().get(PetAttribute.DAMAGE));
		newentity.getAttributeInstance(GenericAttributes.maxHealth).setValue(pp.getMaxAttributes().get(PetAttribute.HEALTH));

		// Stored health is clamped to the new maximum; a stored 30 with a maximum of 20 spawns at
		// 20.
		living.setHealth(Math.min(pp.getHealth(), living.getMaxHealth()));

		// Registers the mob with the pet manager; update() later reads the owner and pet id back
		// from it.
		plugin.getPetManager().setActivePetData(p, living, pp);

		// Priority 0 keeps the pet swimming ahead of every other goal; lower numbers take
		// precedence.
		newentity.goalSelector.a(0, new PathfinderGoalFloat(newentity));

		// Ordinary skeletons and adult withers use ranged attacks; wither skeletons and baby
		// withers fall through to melee.
		if ((((living instanceof Skeleton)) && (!(living instanceof WitherSkeleton))) || ((living instanceof Wither) && (!pet.isBaby())))
		{
			// Fires every 20 to 60 ticks at targets up to 15 blocks away.
			newentity.goalSelector.a(4, new PathfinderGoalArrowAttack((IRangedEntity) newentity, pp.getMaxAttributes().get(PetAttribute.SPEED), 20, 60, 15.0F));
		}
		else if (living instanceof Slime)
		{
			// Slimes pair their own attack goal with an idle goal tied to the owner at priority 5.
			newentity.goalSelector.a(4, new PathFinderSlimeAttack(newentity, pp.getMaxAttributes().get(PetAttribute.SPEED), true));
			newentity.goalSelector.a(5, new PathFinderGoalSlimeIdle(newentity, ((CraftPlayer) p).getHandle(), pp.getMaxAttributes().get(PetAttribute.SPEED), 5.0F));
		}
		else if (living instanceof Blaze)
		{
			newentity.goalSelector.a(4, new PathFinderGoalBlazeFireball((EntityBlaze) newentity));
		}
		else if (living instanceof Ghast)
		{
			// Ghasts get their own attack goal plus an idle movement goal tied to the owner.
			newentity.goalSelector.a(7, new PathFinderGoalGhastAttackTarget((EntityGhast) newentity));
			newentity.goalSelector.a(5, new PathFinderGoalGhastIdleMove((EntityGhast) newentity, ((CraftPlayer) p).getHandle()));
		}
		else
		{
			// Every other mob gets melee with ignoreSenses on, so it can re-path without line of
			// sight.
			newentity.goalSelector.a(4, new PathFinderTargetAttack(newentity, pp.getMaxAttributes().get(PetAttribute.SPEED), true));
		}

		// Each pet gets the follow goal at priority 2, using the configured follow range and 25.0.
		newentity.goalSelector.a(2, new PathFinderGoalFollow(newentity, ((CraftPlayer) p).getHandle(), plugin.getCM().getCFG().g_petfollowrange, 25.0D, pp.getMaxAttributes().get(PetAttribute.SPEED)));
		return living;
	}

	@Override
	public void update(LivingEntity e, CombatPets main)
	{
		// Re-applies damage and max health for a live pet from its stored record; current health
		// is left unchanged.
		EntityLiving en = ((CraftLivingEntity) e).getHandle();
		Player owner = Bukkit.getPlayer(UUID.fromString(main.getPetManager().getActivePetOwner(e)));

		MPlayerPet pet = main.getPlayerManager().getPlayerData(owner).getPetById(main.getPetManager().getActivePetId(e));
		en.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(pet.getMaxAttributes().get(PetAttribute.DAMAGE));
		en.getAttributeInstance(GenericAttributes.maxHealth).setValue(pet.getMaxAttributes().get(PetAttribute.HEALTH));
	}

	@Override
	public void setTarget(LivingEntity petentity, LivingEntity target)
	{
		EntityInsentient pet = (EntityInsentient) ((CraftLivingEntity) petentity).getHandle();
		// A null target clears the pet's goal target.
		if (target == null)
		{
			pet.setGoalTarget(null);
			return;
		}
		try
		{
			// Sets the target with reason CUSTOM and true as the last argument, so a target event
			// is fired.
			pet.setGoalTarget(((CraftLivingEntity) target).getHandle(), EntityTargetEvent.TargetReason.CUSTOM, true);
		}
		catch (Exception ex)
		{
			pet.setGoalTarget(((CraftLivingEntity) target).getHandle(), EntityTargetEvent.TargetReason.CUSTOM, true);
		}
	}

	@Override
	public void nameUpdate(LivingEntity petentity)
	{
		// Only ArmorStandPet and CustomPet refresh their names; other mobs are left untouched.
		if (((Object) ((CraftLivingEntity) petentity).getHandle() instanceof ArmorStandPet))
		{
			((ArmorStandPet) (Object) ((CraftLivingEntity) petentity).getHandle()).updatename();
		}
		if (((Object) ((CraftLivingEntity) petentity).getHandle() instanceof CustomPet))
		{
			((CustomPet) (Object) ((CraftLivingEntity) petentity).getHandle()).updatename();
		}
	}

	@Override
	public void returnPet(LivingEntity petentity)
	{
		// Custom pet classes remove themselves through removeall; plain mobs are not changed by
		// this method.
		if (((Object) ((CraftLivingEntity) petentity).getHandle() instanceof ArmorStandPet))
		{
			((ArmorStandPet) (Object) ((CraftLivingEntity) petentity).getHandle()).removeall();
		}
		if (((Object) ((CraftLivingEntity) petentity).getHandle() instanceof CustomPet))
		{
			((CustomPet) (Object) ((CraftLivingEntity) petentity).getHandle()).removeall();
		}
	}

	@Override
	public void load()
	{
		// Hands mob-type registration to EntityTypes.
		EntityTypes.loadMobs();
	}
}
