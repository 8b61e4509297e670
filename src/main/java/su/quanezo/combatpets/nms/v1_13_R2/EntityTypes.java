/*
 * Registers this plugin's custom pet classes with the server and spawns NMS entities by id. Each
 * enum constant's constructor calls inject while the enum class initialises, so every constant's
 * class is registered under a "combat_" id the first time the enum is touched. loadMobs fills the
 * id-to-class table that createEntity reads, so it must run before createEntity, which otherwise
 * returns null. spawnEntity then places the result in its world by adding it directly to the
 * chunk, the entity list, the world listeners and the id index.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import com.mojang.datafixers.types.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.server.v1_13_R2.DataConverterRegistry;
import net.minecraft.server.v1_13_R2.DataConverterTypes;
import net.minecraft.server.v1_13_R2.Entity;
import net.minecraft.server.v1_13_R2.EntityArmorStand;
import net.minecraft.server.v1_13_R2.EntityCaveSpider;
import net.minecraft.server.v1_13_R2.EntityChicken;
import net.minecraft.server.v1_13_R2.EntityCow;
import net.minecraft.server.v1_13_R2.EntityCreeper;
import net.minecraft.server.v1_13_R2.EntityDolphin;
import net.minecraft.server.v1_13_R2.EntityDrowned;
import net.minecraft.server.v1_13_R2.EntityEnderman;
import net.minecraft.server.v1_13_R2.EntityEndermite;
import net.minecraft.server.v1_13_R2.EntityEvoker;
import net.minecraft.server.v1_13_R2.EntityGhast;
import net.minecraft.server.v1_13_R2.EntityGiantZombie;
import net.minecraft.server.v1_13_R2.EntityHorse;
import net.minecraft.server.v1_13_R2.EntityHorseDonkey;
import net.minecraft.server.v1_13_R2.EntityHorseMule;
import net.minecraft.server.v1_13_R2.EntityHorseSkeleton;
import net.minecraft.server.v1_13_R2.EntityHorseZombie;
import net.minecraft.server.v1_13_R2.EntityIllagerIllusioner;
import net.minecraft.server.v1_13_R2.EntityIronGolem;
import net.minecraft.server.v1_13_R2.EntityLlama;
import net.minecraft.server.v1_13_R2.EntityMagmaCube;
import net.minecraft.server.v1_13_R2.EntityMushroomCow;
import net.minecraft.server.v1_13_R2.EntityOcelot;
import net.minecraft.server.v1_13_R2.EntityParrot;
import net.minecraft.server.v1_13_R2.EntityPhantom;
import net.minecraft.server.v1_13_R2.EntityPig;
import net.minecraft.server.v1_13_R2.EntityPigZombie;
import net.minecraft.server.v1_13_R2.EntityPolarBear;
import net.minecraft.server.v1_13_R2.EntityPufferFish;
import net.minecraft.server.v1_13_R2.EntityRabbit;
import net.minecraft.server.v1_13_R2.EntitySalmon;
import net.minecraft.server.v1_13_R2.EntitySheep;
import net.minecraft.server.v1_13_R2.EntitySilverfish;
import net.minecraft.server.v1_13_R2.EntitySkeleton;
import net.minecraft.server.v1_13_R2.EntitySkeletonStray;
import net.minecraft.server.v1_13_R2.EntitySkeletonWither;
import net.minecraft.server.v1_13_R2.EntitySlime;
import net.minecraft.server.v1_13_R2.EntitySnowman;
import net.minecraft.server.v1_13_R2.EntitySpider;
import net.minecraft.server.v1_13_R2.EntityTropicalFish;
import net.minecraft.server.v1_13_R2.EntityTurtle;
import net.minecraft.server.v1_13_R2.EntityVillager;
import net.minecraft.server.v1_13_R2.EntityVindicator;
import net.minecraft.server.v1_13_R2.EntityWitch;
import net.minecraft.server.v1_13_R2.EntityWolf;
import net.minecraft.server.v1_13_R2.EntityZombie;
import net.minecraft.server.v1_13_R2.EntityZombieHusk;
import net.minecraft.server.v1_13_R2.EntityZombieVillager;
import net.minecraft.server.v1_13_R2.IWorldAccess;
import net.minecraft.server.v1_13_R2.IntHashMap;
import net.minecraft.server.v1_13_R2.MathHelper;
import net.minecraft.server.v1_13_R2.World;

import org.bukkit.Bukkit;
import org.bukkit.Location;

import su.quanezo.combatpets.nms.v1_13_R2.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.BatPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.BlazePet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.DragonPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.VexPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.WitherPet;
import su.quanezo.combatpets.utils.MyUtils;
import su.quanezo.combatpets.manager.PetUtils;

public enum EntityTypes
{
	/**
	 * internalId is never read. Only id, the class and its factory reach inject.
	 */
	CUSTOM("Armor_Stand", 9999, ArmorStandPet.class, ArmorStandPet::new),
	BAT("Bat", 65, BatPet.class, BatPet::new),
	VEX("Vex", 35, VexPet.class, VexPet::new),
	BLAZE("Blaze", 61, BlazePet.class, BlazePet::new),
	ENDER_DRAGON("Ender_Dragon", 63, DragonPet.class, DragonPet::new),
	WITHER("Wither", 64, WitherPet.class, WitherPet::new),
	;
	
	/**
	 * Lookup table from lowercase id to entity class. The static block creates it empty after the
	 * enum constants are built, and only loadMobs fills it.
	 */
	public static Map<String, Class<? extends Entity>> mobs;
	
	EntityTypes(String id, int internalId, Class<? extends Entity> nmsClass, Function<? super World, ? extends Entity> factory)
	{
		// Runs once per constant while the enum class initialises. Any exception from inject other
		// than IllegalArgumentException escapes and makes that initialisation fail.
		EntityTypes.inject(id, nmsClass, factory);
	}
	
	static 
	{
		mobs = new HashMap<String, Class<? extends Entity>>();
    }
	
	@SuppressWarnings("deprecation")
	public static void loadMobs()
	{
		// The ids bat, blaze, custom, ender_dragon, vex and wither map to the plugin's own
		// subclasses, so createEntity builds those. "custom" gives ArmorStandPet, while
		// "armorstand" gives a plain EntityArmorStand.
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
		mobs.put("turtle", EntityTurtle.class);
		mobs.put("dolphin", EntityDolphin.class);
		mobs.put("drowned", EntityDrowned.class);
		mobs.put("pufferfish", EntityPufferFish.class);
		mobs.put("salmon", EntitySalmon.class);
		mobs.put("tropical_fish", EntityTropicalFish.class);
		mobs.put("phantom", EntityPhantom.class);
	}
	
	public static Entity createEntity(String id, World world) 
	{
		Entity entity = null;
		// The map lookup is case-sensitive, while the flying check below lowercases id, so ids
		// must already be lowercase to be found.
		Class<? extends Entity> entityClass = mobs.get(id);
		if (entityClass != null) 
		{
			try 
			{
				// Ids listed in PetUtils.flying get the (World, boolean) constructor with true;
				// every other id needs a (World) constructor.
				if (PetUtils.flying.contains(id.toLowerCase()))
					entity = entityClass.getConstructor(new Class[]
							{ World.class, boolean.class }).newInstance(new Object[] { world, true });
				else
					entity = entityClass.getConstructor(
							new Class[] { World.class }).newInstance(new Object[] { world });
			} 
			catch (Exception e) {
				// Any reflective failure, such as a missing constructor or a constructor that
				// throws, is logged and leaves entity null. This is the same result as an id that
				// is not in the table.
				e.printStackTrace();
				Bukkit.getLogger().info("[ERROR] CombatPets > Unsupported entity type: " + id);
			}
		}

		return entity;
	}
	
	public static Entity spawnEntity(Entity entity, org.bukkit.Location loc)
	{
		// entity must be non-null, so a null from createEntity has to be checked before this call.
		// The world is taken from the entity, not from loc.
		World world = entity.world;
		
	    entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
	    // Chunk coordinates are the floor of the position divided by 16. For example, x = -1 gives
	    // floor(-0.0625) = -1, not the 0 that integer division would give.
	    world.getChunkAt(MathHelper.floor(entity.locX / 16.0D), MathHelper.floor(entity.locZ / 16.0D)).a(entity);
	    world.entityList.add(entity);
	   
	    // Reads the world's private field v by reflection, treats it as a list of IWorldAccess
	    // listeners, and passes the new entity to each one.
	    List<IWorldAccess> worldAccesses = (List<IWorldAccess>) MyUtils.getPrivateField("v", World.class, world);
	    for (int i = 0; i < worldAccesses.size(); i++) ((IWorldAccess)worldAccesses.get(i)).a(entity);
	    
	    // Registers the entity under its numeric id in the world's private entitiesById map, again
	    // by reflection.
	    IntHashMap<Entity> entitiesById = (IntHashMap<Entity>)MyUtils.getPrivateField("entitiesById", World.class, world);
	    entitiesById.a(entity.getId(), entity);
	    entity.valid = true;
	    
	    return entity;
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static void inject(String name, Class<? extends Entity> nmsClass, Function<? super World, ? extends Entity> factory) 
	{
		// For example, the name "Ender_Dragon" becomes the id "ender_dragon" and is registered as
		// "combat_ender_dragon".
		String id = name.toLowerCase();
		String prefix = "combat_";
		// Takes the choice-type map for DataConverterTypes.n from data-fixer schema 15190; the map
		// is mutated in place through its raw type.
		Map map = DataConverterRegistry.a().getSchema(15190).findChoiceType(DataConverterTypes.n).types();
		// Aliases the prefixed key to the vanilla key's type, for example "minecraft:combat_bat"
		// to the type of "minecraft:bat". If the vanilla key is absent, the alias is stored with
		// null.
		map.put("minecraft:" + prefix + id, (Type)map.get("minecraft:" + id));
		try 
		{
			// Registers the prefixed id with a builder made from the class and the factory. Only
			// IllegalArgumentException is caught here, and that failure is reported on the console
			// instead of being rethrown.
			net.minecraft.server.v1_13_R2.EntityTypes.a(prefix + id, net.minecraft.server.v1_13_R2.EntityTypes.a.a(nmsClass, factory));
			Bukkit.getServer().getConsoleSender().sendMessage("[CombatPets] §aSuccessfully injected custom entity pet: §f" + id);
		} catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
			Bukkit.getServer().getConsoleSender().sendMessage("[CombatPets] §4<Error!> §cUnable to inject entity: §f" + id);
		}
	}
}
