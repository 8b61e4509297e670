/*
 * Registers this plugin's custom entity classes with the server and builds entities by name. Each
 * enum constant registers its class when the enum is first initialised. loadMobs fills the
 * name-to-class map, createEntity picks a constructor by whether the name is a flying pet and
 * builds the entity through reflection, and spawnEntity puts the result into the world's chunk,
 * entity list, listeners and id map. loadMobs must run before createEntity, because the map starts
 * empty, and a created entity appears in the world only after spawnEntity.
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_11_R1.Entity;
import net.minecraft.server.v1_11_R1.EntityArmorStand;
import net.minecraft.server.v1_11_R1.EntityCaveSpider;
import net.minecraft.server.v1_11_R1.EntityChicken;
import net.minecraft.server.v1_11_R1.EntityCow;
import net.minecraft.server.v1_11_R1.EntityCreeper;
import net.minecraft.server.v1_11_R1.EntityEnderman;
import net.minecraft.server.v1_11_R1.EntityEndermite;
import net.minecraft.server.v1_11_R1.EntityEvoker;
import net.minecraft.server.v1_11_R1.EntityGhast;
import net.minecraft.server.v1_11_R1.EntityGiantZombie;
import net.minecraft.server.v1_11_R1.EntityHorse;
import net.minecraft.server.v1_11_R1.EntityHorseDonkey;
import net.minecraft.server.v1_11_R1.EntityHorseMule;
import net.minecraft.server.v1_11_R1.EntityHorseSkeleton;
import net.minecraft.server.v1_11_R1.EntityHorseZombie;
import net.minecraft.server.v1_11_R1.EntityIronGolem;
import net.minecraft.server.v1_11_R1.EntityLlama;
import net.minecraft.server.v1_11_R1.EntityMagmaCube;
import net.minecraft.server.v1_11_R1.EntityMushroomCow;
import net.minecraft.server.v1_11_R1.EntityOcelot;
import net.minecraft.server.v1_11_R1.EntityPig;
import net.minecraft.server.v1_11_R1.EntityPigZombie;
import net.minecraft.server.v1_11_R1.EntityPolarBear;
import net.minecraft.server.v1_11_R1.EntityRabbit;
import net.minecraft.server.v1_11_R1.EntitySheep;
import net.minecraft.server.v1_11_R1.EntitySilverfish;
import net.minecraft.server.v1_11_R1.EntitySkeleton;
import net.minecraft.server.v1_11_R1.EntitySkeletonStray;
import net.minecraft.server.v1_11_R1.EntitySkeletonWither;
import net.minecraft.server.v1_11_R1.EntitySlime;
import net.minecraft.server.v1_11_R1.EntitySnowman;
import net.minecraft.server.v1_11_R1.EntitySpider;
import net.minecraft.server.v1_11_R1.EntityVillager;
import net.minecraft.server.v1_11_R1.EntityVindicator;
import net.minecraft.server.v1_11_R1.EntityWitch;
import net.minecraft.server.v1_11_R1.EntityWolf;
import net.minecraft.server.v1_11_R1.EntityZombie;
import net.minecraft.server.v1_11_R1.EntityZombieHusk;
import net.minecraft.server.v1_11_R1.EntityZombieVillager;
import net.minecraft.server.v1_11_R1.IWorldAccess;
import net.minecraft.server.v1_11_R1.IntHashMap;
import net.minecraft.server.v1_11_R1.MathHelper;
import net.minecraft.server.v1_11_R1.MinecraftKey;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.Location;

import su.quanezo.combatpets.nms.v1_11_R1.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.BatPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.BlazePet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.DragonPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.VexPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.WitherPet;
import su.quanezo.combatpets.utils.MyUtils;
import su.quanezo.combatpets.manager.PetUtils;

public enum EntityTypes {
	
	/**
	 * Java builds these constants, and so runs every addToMaps call, once when EntityTypes is
	 * first used. For example, BAT registers BatPet under id 65 and key "Bat".
	 */
	CUSTOM("ArmorStand", 9999, ArmorStandPet.class),
	BAT("Bat", 65, BatPet.class),
	VEX("Vex", 35, VexPet.class),
	BLAZE("Blaze", 61, BlazePet.class),
	ENDER_DRAGON("Ender_Dragon", 63, DragonPet.class),
	WITHER("Wither", 64, WitherPet.class);
	
    /**
     * Keys are lower-case, and createEntity looks them up exactly as given, so "Bat" finds
     * nothing.
     */
    public static Map<String, Class<? extends Entity>> mobs = new HashMap<>();
    
    /**
     * Runs while the constants are being built, before mobs is assigned, so addToMaps must not
     * touch mobs, which is still null at that point.
     */
    private EntityTypes(String entityName, int id, Class<? extends Entity> custom) {
        addToMaps(custom, entityName, id);
    }
    
    /**
     * Calling this again just overwrites the same keys. Most names map to plain server classes,
     * while bat, blaze, custom, ender_dragon, vex and wither map to this plugin's pet classes.
     * "armorstand" is the stock armor stand and "custom" is ArmorStandPet.
     */
    public static void loadMobs(){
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
    	mobs.put("llama", EntityLlama.class);
    	mobs.put("magma_cube", EntityMagmaCube.class);
    	mobs.put("mule", EntityHorseMule.class);
    	mobs.put("mushroom_cow", EntityMushroomCow.class);
    	mobs.put("ocelot", EntityOcelot.class);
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
     * Returns null for a name that has no map entry. It also returns null when reflection fails,
     * after printing the stack trace and logging the name.
     */
    public static Entity createEntity(String name, net.minecraft.server.v1_11_R1.World world) {
    	Entity entity = null;
    	Class clazz = mobs.get(name);
    	if(clazz != null){
    		try {
    			// Example: if PetUtils.flying holds "bat", createEntity("bat", w) calls new
    			// BatPet(w, true), while for "cow" it calls new EntityCow(w). A class without the
    			// chosen constructor throws NoSuchMethodException, which the catch below handles.
    			if(PetUtils.flying.contains(name.toLowerCase())){
    				entity = (Entity) clazz.getConstructor(new Class<?>[] {net.minecraft.server.v1_11_R1.World.class, boolean.class}).newInstance(world, true);
    			} else {
    				entity = (Entity) clazz.getConstructor(new Class<?>[] {net.minecraft.server.v1_11_R1.World.class}).newInstance(world);
    			}
    		} catch (Exception ex) {
    			ex.printStackTrace();
    			Bukkit.getLogger().info("[ERROR] MMOPets > Unsupported mobtype: " + name);
    		} 
    	}
        return entity;
    }

    /**
     * Inserts the entity by hand into each structure of its own world and returns the same
     * instance.
     */
    public static Entity spawnEntity(Entity entity, Location loc) {
        net.minecraft.server.v1_11_R1.World world = entity.world;
        // The position must be set first, because the chunk coordinates below are computed from
        // locX and locZ.
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        // Uses floor division by 16: locX 33 gives chunk 2, and locX -1.5 gives chunk -1, where
        // plain int truncation would give 0.
        int chunkX = MathHelper.floor(entity.locX / 16.0D);
        int chunkZ = MathHelper.floor(entity.locZ / 16.0D);
        world.getChunkAt(chunkX, chunkZ).a(entity);
        world.entityList.add(entity);
        
        // Each listener in World's private list u is handed the entity through its a method.
        List worldAccesses = (List) MyUtils.getPrivateField("u", World.class, world);
        for (int i = 0; i < worldAccesses.size(); i++) {
            ((IWorldAccess) worldAccesses.get(i)).a(entity);
        }
        // Registers the entity under its id in World's private entitiesById map.
        IntHashMap entitiesById = (IntHashMap) MyUtils.getPrivateField("entitiesById", World.class, world);
        entitiesById.a(entity.getId(), entity);
        entity.valid = true;
        return entity;
    }
    
    /**
     * Appends the name to the list read from the private field g of the server's EntityTypes. It
     * then registers clazz under the numeric id and a MinecraftKey made from the name, through the
     * registry b.
     */
    private static void addToMaps(Class<? extends Entity> clazz, String name, int id) {
        ((List) MyUtils.getPrivateField("g", net.minecraft.server.v1_11_R1.EntityTypes.class, new ArrayList<>())).add(name);
        net.minecraft.server.v1_11_R1.EntityTypes.b.a(id, new MinecraftKey(name), clazz);
    }
}
