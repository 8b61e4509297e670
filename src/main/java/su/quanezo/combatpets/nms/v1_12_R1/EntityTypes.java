/*
 * Registers the plugin's custom entity classes with the server, and builds and places entities by
 * name. When the enum is initialised, each constant calls addToMaps to add its name to the
 * server's name list and bind its id and key to its class. loadMobs fills the lowercase lookup map
 * that createEntity uses to pick a class and a constructor. spawnEntity then puts the entity into
 * its world by hand: chunk, entity list, world listeners and id map. loadMobs has to run before
 * createEntity, or every lookup misses.
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_12_R1.Entity;
import net.minecraft.server.v1_12_R1.EntityArmorStand;
import net.minecraft.server.v1_12_R1.EntityCaveSpider;
import net.minecraft.server.v1_12_R1.EntityChicken;
import net.minecraft.server.v1_12_R1.EntityCow;
import net.minecraft.server.v1_12_R1.EntityCreeper;
import net.minecraft.server.v1_12_R1.EntityEnderman;
import net.minecraft.server.v1_12_R1.EntityEndermite;
import net.minecraft.server.v1_12_R1.EntityEvoker;
import net.minecraft.server.v1_12_R1.EntityGhast;
import net.minecraft.server.v1_12_R1.EntityGiantZombie;
import net.minecraft.server.v1_12_R1.EntityHorse;
import net.minecraft.server.v1_12_R1.EntityHorseDonkey;
import net.minecraft.server.v1_12_R1.EntityHorseMule;
import net.minecraft.server.v1_12_R1.EntityHorseSkeleton;
import net.minecraft.server.v1_12_R1.EntityHorseZombie;
import net.minecraft.server.v1_12_R1.EntityIllagerIllusioner;
import net.minecraft.server.v1_12_R1.EntityIronGolem;
import net.minecraft.server.v1_12_R1.EntityLlama;
import net.minecraft.server.v1_12_R1.EntityMagmaCube;
import net.minecraft.server.v1_12_R1.EntityMushroomCow;
import net.minecraft.server.v1_12_R1.EntityOcelot;
import net.minecraft.server.v1_12_R1.EntityParrot;
import net.minecraft.server.v1_12_R1.EntityPig;
import net.minecraft.server.v1_12_R1.EntityPigZombie;
import net.minecraft.server.v1_12_R1.EntityPolarBear;
import net.minecraft.server.v1_12_R1.EntityRabbit;
import net.minecraft.server.v1_12_R1.EntitySheep;
import net.minecraft.server.v1_12_R1.EntitySilverfish;
import net.minecraft.server.v1_12_R1.EntitySkeleton;
import net.minecraft.server.v1_12_R1.EntitySkeletonStray;
import net.minecraft.server.v1_12_R1.EntitySkeletonWither;
import net.minecraft.server.v1_12_R1.EntitySlime;
import net.minecraft.server.v1_12_R1.EntitySnowman;
import net.minecraft.server.v1_12_R1.EntitySpider;
import net.minecraft.server.v1_12_R1.EntityVillager;
import net.minecraft.server.v1_12_R1.EntityVindicator;
import net.minecraft.server.v1_12_R1.EntityWitch;
import net.minecraft.server.v1_12_R1.EntityWolf;
import net.minecraft.server.v1_12_R1.EntityZombie;
import net.minecraft.server.v1_12_R1.EntityZombieHusk;
import net.minecraft.server.v1_12_R1.EntityZombieVillager;
import net.minecraft.server.v1_12_R1.IWorldAccess;
import net.minecraft.server.v1_12_R1.IntHashMap;
import net.minecraft.server.v1_12_R1.MathHelper;
import net.minecraft.server.v1_12_R1.MinecraftKey;
import net.minecraft.server.v1_12_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.Location;

import su.quanezo.combatpets.nms.v1_12_R1.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.BatPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.BlazePet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.DragonPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.VexPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.WitherPet;
import su.quanezo.combatpets.utils.MyUtils;
import su.quanezo.combatpets.manager.PetUtils;

public enum EntityTypes {

    /**
     * Each constant is a name, a numeric id and the class bound to them; the constructor registers
     * them, so first use of the enum registers all six.
     */
    CUSTOM("ArmorStand", 9999, ArmorStandPet.class),
    BAT("Bat", 65, BatPet.class),
    VEX("Vex", 35, VexPet.class),
    BLAZE("Blaze", 61, BlazePet.class),
    ENDER_DRAGON("Ender_Dragon", 63, DragonPet.class),
    WITHER("Wither", 64, WitherPet.class),
    ;

    /**
     * Keys are lowercase names, and the lookup in createEntity is exact and case-sensitive, so
     * "Bat" misses while "bat" finds BatPet.
     */
    public static Map<String, Class<? extends Entity>> mobs = new HashMap<>();

    EntityTypes(String name, int id, Class<? extends Entity> custom) {
        addToMaps(custom, name, id);
    }

    /**
     * "armorstand" maps to the plain server armor stand used by the pet classes, while "custom"
     * maps to ArmorStandPet; a second call just rewrites the same entries.
     */
    public static void loadMobs() {
        mobs.put("armorstand", EntityArmorStand.class);
        mobs.put("bat", BatPet.class);
        mobs.put("blaze", BlazePet.class);
        mobs.put("custom", ArmorStandPet.class);
        mobs.put("cave_spider", EntityCaveSpider.class);
        mobs.put("cow", EntityCow.class);
        mobs.put("chicken", EntityChicken.class);
        mobs.put("creeper", EntityCreeper.class);
        mobs.put("donkey", EntityHorseDonkey.class);
        mobs.put("ender_dragon", DragonPet.class);
        mobs.put("endermite", EntityEndermite.class);
        mobs.put("enderman", EntityEnderman.class);
        mobs.put("evoker", EntityEvoker.class);
        mobs.put("giant", EntityGiantZombie.class);
        mobs.put("ghast", EntityGhast.class);
        mobs.put("horse", EntityHorse.class);
        mobs.put("husk", EntityZombieHusk.class);
        mobs.put("iron_golem", EntityIronGolem.class);
        mobs.put("illusioner", EntityIllagerIllusioner.class);
        mobs.put("llama", EntityLlama.class);
        mobs.put("magma_cube", EntityMagmaCube.class);
        mobs.put("mule", EntityHorseMule.class);
        mobs.put("mushroom_cow", EntityMushroomCow.class);
        mobs.put("ocelot", EntityOcelot.class);
        mobs.put("parrot", EntityParrot.class);
        mobs.put("pig", EntityPig.class);
        mobs.put("pig_zombie", EntityPigZombie.class);
        mobs.put("polar_bear", EntityPolarBear.class);
        mobs.put("rabbit", EntityRabbit.class);
        mobs.put("sheep", EntitySheep.class);
        mobs.put("silverfish", EntitySilverfish.class);
        mobs.put("skeleton", EntitySkeleton.class);
        mobs.put("skeleton_horse", EntityHorseSkeleton.class);
        mobs.put("slime", EntitySlime.class);
        mobs.put("snowman", EntitySnowman.class);
        mobs.put("spider", EntitySpider.class);
        mobs.put("stray", EntitySkeletonStray.class);
        mobs.put("vex", VexPet.class);
        mobs.put("villager", EntityVillager.class);
        mobs.put("vindicator", EntityVindicator.class);
        mobs.put("witch", EntityWitch.class);
        mobs.put("wither", WitherPet.class);
        mobs.put("wither_skeleton", EntitySkeletonWither.class);
        mobs.put("wolf", EntityWolf.class);
        mobs.put("zombie", EntityZombie.class);
        mobs.put("zombie_horse", EntityHorseZombie.class);
        mobs.put("zombie_villager", EntityZombieVillager.class);
    }

    /**
     * Returns null when the name is unmapped or construction fails; spawnEntity dereferences its
     * argument, so a null must be caught before it is passed there.
     */
    public static Entity createEntity(String entityName, World world) {
        Entity entity = null;
        Class<? extends Entity> entityClass = mobs.get(entityName);
        if (entityClass != null) {
            try {
            	// Only this check lowercases the name. Flying types are built with the (World,
            	// boolean) constructor and true, and others with (World) alone. A mapped class
            	// that lacks the needed constructor throws here and is caught below.
            	if(PetUtils.flying.contains(entityName.toLowerCase())) {
            		entity = entityClass.getConstructor(new Class<?>[] {World.class, boolean.class}).newInstance(new Object[] {world, true});
            	} else { 
                entity = entityClass.getConstructor(new Class<?>[] {World.class}).newInstance(new Object[] {world});
                }
            } catch (Exception e) {
                // Any reflective failure is printed and logged, and entity stays null.
                e.printStackTrace();
                Bukkit.getLogger().info("[ERROR] MMOPets > Unsupported mobtype: " + entityName);
            }		
        }
        return entity;
    }

    /**
     * Adds an already built entity to its own world by hand and returns the same object, so calls
     * can chain, for example into getBukkitEntity.
     */
    @SuppressWarnings("unchecked")
    public static Entity spawnEntity(Entity entity, Location location) {
        World world = entity.world;
        // Position is set first because the chunk index comes from locX and locZ: locX -1 gives
        // floor(-0.0625) = -1, and locX 17 gives 1.
        entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        world.getChunkAt(MathHelper.floor(entity.locX / 16.0D), MathHelper.floor(entity.locZ / 16.0D)).a(entity);
        world.entityList.add(entity);
        // The listener list is read by reflection from World's private field u, and each listener
        // is told about the new entity.
        List<IWorldAccess> worldAccess = (List<IWorldAccess>) MyUtils.getPrivateField("u", World.class, world);
        for (int i = 0; i < worldAccess.size(); i++)
            ((IWorldAccess) worldAccess.get(i)).a(entity);
        ((IntHashMap) MyUtils.getPrivateField("entitiesById", World.class, world)).a(entity.getId(), entity);
        entity.valid = true;
        return entity;
    }

    /**
     * Appends the name to the list held in the server EntityTypes field g, read by reflection,
     * then registers the id, a MinecraftKey built from the name, and the class in registry b.
     */
    @SuppressWarnings("unchecked")
	private static void addToMaps(Class<? extends Entity> clazz, String name, int id) {
    	((List<String>) MyUtils.getPrivateField("g", net.minecraft.server.v1_12_R1.EntityTypes.class, new ArrayList<String>())).add(name);
    	net.minecraft.server.v1_12_R1.EntityTypes.b.a(id, new MinecraftKey(name), clazz);
    }
}
