/*
 * Implements the version-specific pet operations for this server build. SpawnCreature turns a
 * player's pet record into a live mob: it looks up the pet template, spawns the entity, applies
 * type-specific looks and ownership, replaces all vanilla AI goals with pet goals, sets damage and
 * health attributes from the pet's levels and registers the mob as the player's active pet. update
 * re-applies those attributes later, setTarget points the pet's AI at a victim, and nameUpdate and
 * returnPet forward to the two custom pet classes. load triggers the mob type setup in
 * EntityTypes.
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_11_R1.EntityBlaze;
import net.minecraft.server.v1_11_R1.EntityGhast;
import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.GenericAttributes;
import net.minecraft.server.v1_11_R1.IRangedEntity;
import net.minecraft.server.v1_11_R1.PathfinderGoalArrowAttack;
import net.minecraft.server.v1_11_R1.PathfinderGoalFloat;
import net.minecraft.server.v1_11_R1.PathfinderGoalSelector;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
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
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.objects.MPlayerPet;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.nms.NMS;
import su.quanezo.combatpets.nms.v1_11_R1.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.CustomPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.WitherPet;
import su.quanezo.combatpets.utils.MyUtils;

public class V1_11_R1 implements NMS  {
	
	@Override
	public LivingEntity SpawnCreature(final Player player, final MPlayerPet pet, final CombatPets plugin) {
		
		// The template holds the static settings (type, colours, baby flag); the player's pet
		// record supplies level, name, health and attributes.
		final MPet sPet = plugin.getPetManager().getPetById(pet.getId());
        if (sPet == null) {
        	// A missing template sends the player an internal-error message and yields null, so
        	// callers must handle a null pet.
        	player.sendMessage(Lang.Prefix.toMsg() + Lang.Other_Internal.toMsg());
            return null;
        }
        
        CraftEntity ent = null;
        final CraftWorld world = (CraftWorld)player.getLocation().getWorld();
        // A "custom" entity type becomes an armor-stand pet. Every other type name is lower-cased
        // and handed to EntityTypes. Either way the pet spawns one block above the player.
        if (sPet.getEntityType().equalsIgnoreCase("custom")) {
            ent = EntityTypes.spawnEntity(new ArmorStandPet(world.getHandle(), sPet.getExtraAmHeadMaterial(), player
                    .getLocation().add(0.0, 1.0, 0.0), player, sPet), player.getLocation()
            		.add(0.0, 1.0, 0.0)).getBukkitEntity();
        }
        else {
            ent = EntityTypes.spawnEntity(EntityTypes.createEntity(sPet.getEntityType().toLowerCase(), world.getHandle()), player.getLocation()
            		.add(0.0, 1.0, 0.0)).getBukkitEntity();
        }
        
        ((LivingEntity)ent).getEquipment().clear();
        // Age lock keeps the chosen baby or adult state from changing later.
        if (ent instanceof Ageable) {
            if (sPet.isBaby()) {
                ((Ageable)ent).setBaby();
            }
            else {
                ((Ageable)ent).setAdult();
            }
            ((Ageable)ent).setAgeLock(true);
        }
        
        if (ent instanceof Horse) {
            ((Horse)ent).setTamed(true);
            ((Horse)ent).setOwner(player);
            ((Horse)ent).getInventory().setSaddle(new ItemStack(Material.SADDLE));
            ((Horse)ent).setColor(Horse.Color.valueOf(sPet.getColor()));
            ((Horse)ent).setStyle(Horse.Style.valueOf(sPet.getStyle()));
            ((Horse)ent).setJumpStrength(sPet.getExtraHorseJumpStr());
            // An unknown armor name yields null, so the horse simply gets no armor.
            final Material material = Material.getMaterial(sPet.getExtraHorseArmor().toUpperCase());
            if (material != null) {
                ((Horse)ent).getInventory().setArmor(new ItemStack(material));
            }
        }
        if (ent instanceof Tameable) {
            ((Tameable)ent).setTamed(true);
            ((Tameable)ent).setOwner(player);
        }
        if (ent instanceof ChestedHorse) {
            ((ChestedHorse)ent).getInventory().setItem(0, new ItemStack(Material.SADDLE));
        }
        // Only the first matching branch below runs, so subtype checks such as WitherSkeleton
        // before Skeleton, and the PigZombie exclusion on Zombie, decide which setup a mob gets.
        if (ent instanceof Pig) {
            ((Pig)ent).setSaddle(true);
        }
        else if (ent instanceof Ocelot) {
            ((Ocelot)ent).setCatType(Ocelot.Type.valueOf(sPet.getType()));
        }
        else if (ent instanceof Mule) {
            ((Mule)ent).setTamed(true);
            ((Mule)ent).setOwner(player);
        }
        else if (ent instanceof Donkey) {
            ((Donkey)ent).setTamed(true);
            ((Donkey)ent).setOwner(player);
            ((Donkey)ent).getInventory().setItem(0, new ItemStack(Material.SADDLE));
        }
        else if (ent instanceof ZombieHorse) {
            ((ZombieHorse)ent).setTamed(true);
            ((ZombieHorse)ent).setOwner(player);
            ((ZombieHorse)ent).getInventory().setItem(0, new ItemStack(Material.SADDLE));
        }
        else if (ent instanceof SkeletonHorse) {
            ((SkeletonHorse)ent).setTamed(true);
            ((SkeletonHorse)ent).setOwner(player);
            ((SkeletonHorse)ent).getInventory().setItem(0, new ItemStack(Material.SADDLE));
        }
        else if (ent instanceof Llama) {
            ((Llama)ent).setTamed(true);
            ((Llama)ent).setOwner(player);
            ((Llama)ent).getInventory().setItem(0, new ItemStack(Material.SADDLE));
        }
        else if (ent instanceof Rabbit) {
            ((Rabbit)ent).setRabbitType(Rabbit.Type.valueOf(sPet.getType()));
        }
        else if (ent instanceof Sheep) {
            ((Sheep)ent).setColor(DyeColor.valueOf(sPet.getColor()));
        }
        else if (ent instanceof WitherSkeleton) {
            ((WitherSkeleton)ent).getEquipment().setItemInMainHand(new ItemStack(Material.STONE_SWORD));
        }
        else if (ent instanceof Skeleton && !(ent instanceof WitherSkeleton)) {
            ((Skeleton)ent).getEquipment().setItemInMainHand(new ItemStack(Material.BOW));
        }
        else if (ent instanceof Stray) {
            ((Stray)ent).getEquipment().setItemInMainHand(new ItemStack(Material.BOW));
        }
        else if (ent instanceof Villager) {
            ((Villager)ent).setProfession(Villager.Profession.valueOf(sPet.getProfession()));
        }
        else if (ent instanceof ZombieVillager) {
            ((ZombieVillager)ent).setVillagerProfession(Villager.Profession.valueOf(sPet.getProfession()));
        }
        else if (ent instanceof Zombie && !(ent instanceof PigZombie)) {
            ((Zombie)ent).setBaby(sPet.isBaby());
        }
        else if (ent instanceof PigZombie) {
            ((PigZombie)ent).getEquipment().setItemInMainHand(new ItemStack(Material.GOLD_SWORD));
        }
        else if (ent instanceof Slime) {
            ((Slime)ent).setSize(sPet.getSize());
        }
        else if (ent instanceof Creeper) {
            ((Creeper)ent).setPowered(sPet.isCharged());
        }
        
        // The spawned entity must be an insentient mob, since the goal selectors and targeting
        // used below exist only there.
        final LivingEntity petEntity = (LivingEntity)ent;
        final EntityInsentient petNMS = (EntityInsentient)((CraftLivingEntity)petEntity).getHandle();
        
        if (petNMS instanceof WitherPet && sPet.isBaby()) {
        	((WitherPet)petNMS).setBaby(true);
        }
            
        // Fills the configured name format, e.g. "%name% Lv.%lvl%" with name "Rex" at level 5
        // becomes "Rex Lv.5".
        petNMS.setCustomName(plugin.getCM().getCFG().g_petnameformat
        		.replace("%lvl%", new StringBuilder().append(pet.getLevel()).toString())
        		.replace("%name%", pet.getName()));
        
        petNMS.setCustomNameVisible(true);
        // The custom pet types refresh their own display after the name is set.
        if ((Object)petNMS instanceof ArmorStandPet) {
            ((ArmorStandPet)(Object)petNMS).updatename();
        }
        if ((Object)petNMS instanceof CustomPet) {
            ((CustomPet)(Object)petNMS).updatename();
        }
        
        // Drop the vanilla goals of both selectors
        ((Set<?>)MyUtils.getPrivateField("b", PathfinderGoalSelector.class, petNMS.goalSelector)).clear();
        ((Set<?>)MyUtils.getPrivateField("c", PathfinderGoalSelector.class, petNMS.goalSelector)).clear();
        ((Set<?>)MyUtils.getPrivateField("b", PathfinderGoalSelector.class, petNMS.targetSelector)).clear();
        ((Set<?>)MyUtils.getPrivateField("c", PathfinderGoalSelector.class, petNMS.targetSelector)).clear();

        // Mobs without an attack-damage attribute get one registered first; otherwise the setValue
        // on the next line would hit a null instance.
        if (petNMS.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE) == null) {
            petNMS.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
        }
        petNMS.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(pet.getMaxAttributes().get(PetAttribute.DAMAGE));
        petNMS.getAttributeInstance(GenericAttributes.maxHealth).setValue(pet.getMaxAttributes().get(PetAttribute.HEALTH));
        // Stored health is clamped to the new maximum, e.g. 30 saved with a maximum of 20 spawns
        // at 20.
        petEntity.setHealth(Math.min(pet.getHealth(), petEntity.getMaxHealth()));
        
        plugin.getPetManager().setActivePetData(player, petEntity, pet);
		  
        // Lower numbers run with higher priority, so floating in water (0) comes before following
        // (2) and attacking (4 or more).
        petNMS.goalSelector.a(0, new PathfinderGoalFloat(petNMS));
		  
        // Plain skeletons and adult withers use the ranged arrow attack, slimes, blazes and ghasts
        // get their own attack goals, and every other mob uses the melee goal with constant
        // tracking.
        if ((ent instanceof Skeleton && !(ent instanceof WitherSkeleton)) || (ent instanceof Wither && !sPet.isBaby())) {
            petNMS.goalSelector.a(4, new PathfinderGoalArrowAttack((IRangedEntity)petNMS, pet.getMaxAttributes().get(PetAttribute.SPEED), 20, 60, 15.0f));
        }
		  else if (ent instanceof Slime) {
            petNMS.goalSelector.a(4, new PathFinderSlimeAttack(petNMS, pet.getMaxAttributes().get(PetAttribute.SPEED), true));
            petNMS.goalSelector.a(5, new PathFinderGoalSlimeIdle(petNMS, ((CraftPlayer)player).getHandle(), pet.getMaxAttributes().get(PetAttribute.SPEED), 5.0f));
        }
		  else if (ent instanceof Blaze) {
            petNMS.goalSelector.a(4, new PathFinderGoalBlazeFireball((EntityBlaze)petNMS));
        }
		  else if (ent instanceof Ghast) {
            petNMS.goalSelector.a(7, new PathFinderGoalGhastAttackTarget((EntityGhast)petNMS));
            petNMS.goalSelector.a(5, new PathFinderGoalGhastIdleMove((EntityGhast)petNMS, ((CraftPlayer)player).getHandle()));
        }
		  else {
            petNMS.goalSelector.a(4, new PathFinderTargetAttack(petNMS, pet.getMaxAttributes().get(PetAttribute.SPEED), true));
        }
        
        // Following the owner is added for every pet type, whatever attack goal it received.
        petNMS.goalSelector.a(2, new PathFinderGoalFollow(petNMS, ((CraftPlayer)player).getHandle(), plugin.getCM().getCFG().g_petfollowrange, 25.0, pet.getMaxAttributes().get(PetAttribute.SPEED)));

        return petEntity;
	}
	
	@Override
	public void update(final LivingEntity petEntity, final CombatPets plugin) {
        final EntityLiving petNMS = ((CraftLivingEntity)petEntity).getHandle();
        // Ownership and pet id come from the active-pet registry filled during SpawnCreature, so
        // this works only for pets spawned through it.
        final Player player = Bukkit.getPlayer(UUID.fromString(plugin.getPetManager().getActivePetOwner(petEntity)));
        final MPlayerPet pet = plugin.getPlayerManager().getPlayerData(player).getPetById(plugin.getPetManager().getActivePetId(petEntity));
        // Only damage and the maximum health are refreshed; current health is left as it is.
        petNMS.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(pet.getMaxAttributes().get(PetAttribute.DAMAGE));
        petNMS.getAttributeInstance(GenericAttributes.maxHealth).setValue(pet.getMaxAttributes().get(PetAttribute.HEALTH));
	}
	
	@Override
	public void setTarget(final LivingEntity petEntity,final LivingEntity target) {
	        final EntityInsentient petNMS = (EntityInsentient)((CraftLivingEntity)petEntity).getHandle();
         // A null target clears the goal target, which stops the attack goals since they require
         // one.
         if (target == null) {
             petNMS.setGoalTarget(null);
             return;
         }
         try {
             // The target reason is CUSTOM, and the third argument asks for the target event to be
             // fired.
             petNMS.setGoalTarget(((CraftLivingEntity)target).getHandle(), EntityTargetEvent.TargetReason.CUSTOM, true);
         }
         catch (Exception e) {
        	 petNMS.setGoalTarget(((CraftLivingEntity)target).getHandle(), EntityTargetEvent.TargetReason.CUSTOM, true);
         }
	}
	
	@Override
	public void nameUpdate(final LivingEntity petEntity) {
		// Mob types other than the two custom pet classes have nothing to refresh here.
		if ((Object)((CraftLivingEntity)petEntity).getHandle() instanceof ArmorStandPet) {
            ((ArmorStandPet)(Object)((CraftLivingEntity)petEntity).getHandle()).updatename();
        }
        if ((Object)((CraftLivingEntity)petEntity).getHandle() instanceof CustomPet) {
            ((CustomPet)(Object)((CraftLivingEntity)petEntity).getHandle()).updatename();
        }
	}
	
	@Override
	public void returnPet(final LivingEntity petEntity) {
		// removeall is forwarded only to the two custom pet classes; other mob types are left
		// untouched.
		if ((Object)((CraftLivingEntity)petEntity).getHandle() instanceof ArmorStandPet) {
            ((ArmorStandPet)(Object)((CraftLivingEntity)petEntity).getHandle()).removeall();
        }
        if ((Object)((CraftLivingEntity)petEntity).getHandle() instanceof CustomPet) {
            ((CustomPet)(Object)((CraftLivingEntity)petEntity).getHandle()).removeall();
        }
	}
	
	@Override
	public void load() {
        EntityTypes.loadMobs();
	}
}
