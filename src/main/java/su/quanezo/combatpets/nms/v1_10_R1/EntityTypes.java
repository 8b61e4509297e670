/*
 * Registers four custom entity classes in the server's internal entity-type tables, keeps a
 * name-to-class table of pet mobs, builds entities from it by reflection, and adds them to a world
 * by hand. Registration happens as a side effect of the enum constants being constructed, so the
 * first touch of this enum (for example a call to loadMobs) performs it. loadMobs must have filled
 * the table before createEntity can return anything but null. An entity from createEntity is then
 * handed to spawnEntity, which does the world bookkeeping itself rather than going through the
 * world's own add method.
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_10_R1.Entity;
import net.minecraft.server.v1_10_R1.EntityArmorStand;
import net.minecraft.server.v1_10_R1.EntityCaveSpider;
import net.minecraft.server.v1_10_R1.EntityChicken;
import net.minecraft.server.v1_10_R1.EntityCow;
import net.minecraft.server.v1_10_R1.EntityCreeper;
import net.minecraft.server.v1_10_R1.EntityEnderman;
import net.minecraft.server.v1_10_R1.EntityEndermite;
import net.minecraft.server.v1_10_R1.EntityGhast;
import net.minecraft.server.v1_10_R1.EntityGiantZombie;
import net.minecraft.server.v1_10_R1.EntityHorse;
import net.minecraft.server.v1_10_R1.EntityIronGolem;
import net.minecraft.server.v1_10_R1.EntityMagmaCube;
import net.minecraft.server.v1_10_R1.EntityMushroomCow;
import net.minecraft.server.v1_10_R1.EntityOcelot;
import net.minecraft.server.v1_10_R1.EntityPig;
import net.minecraft.server.v1_10_R1.EntityPigZombie;
import net.minecraft.server.v1_10_R1.EntityPolarBear;
import net.minecraft.server.v1_10_R1.EntityRabbit;
import net.minecraft.server.v1_10_R1.EntitySheep;
import net.minecraft.server.v1_10_R1.EntitySilverfish;
import net.minecraft.server.v1_10_R1.EntitySkeleton;
import net.minecraft.server.v1_10_R1.EntitySlime;
import net.minecraft.server.v1_10_R1.EntitySnowman;
import net.minecraft.server.v1_10_R1.EntitySpider;
import net.minecraft.server.v1_10_R1.EntityVillager;
import net.minecraft.server.v1_10_R1.EntityWitch;
import net.minecraft.server.v1_10_R1.EntityWolf;
import net.minecraft.server.v1_10_R1.EntityZombie;
import net.minecraft.server.v1_10_R1.IWorldAccess;
import net.minecraft.server.v1_10_R1.IntHashMap;
import net.minecraft.server.v1_10_R1.MathHelper;
import net.minecraft.server.v1_10_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.Location;

import su.quanezo.combatpets.nms.v1_10_R1.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.BatPet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.BlazePet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.DragonPet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.WitherPet;
import su.quanezo.combatpets.utils.MyUtils;
import su.quanezo.combatpets.manager.PetUtils;

public enum EntityTypes {

    /**
     * Each constant is built once, when the enum class initializes, and its constructor writes its
     * name, id and class into the server tables.
     */
    BAT("Bat", 65, BatPet.class),
    BLAZE("Blaze", 61, BlazePet.class),
    ENDER_DRAGON("Ender_Dragon", 63, DragonPet.class),
    WITHER("Wither", 64, WitherPet.class);

    /**
     * Lookup table keyed by lower-case mob name; shared, mutable and empty until loadMobs runs.
     */
    public static Map<String, Class<? extends Entity>> mobs = new HashMap<String, Class<? extends Entity>>();

    EntityTypes(String name, int id, Class<? extends Entity> custom) {
        this.addToMaps(custom, name, id);
    }

    /**
     * Calling this again only overwrites the same keys with the same classes. "armorstand" gives
     * the stock armor stand, while "custom" gives ArmorStandPet.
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
        mobs.put("ender_dragon", DragonPet.class);
        mobs.put("endermite", EntityEndermite.class);
        mobs.put("enderman", EntityEnderman.class);
        mobs.put("giant", EntityGiantZombie.class);
        mobs.put("ghast", EntityGhast.class);
        mobs.put("horse", EntityHorse.class);
        mobs.put("iron_golem", EntityIronGolem.class);
        mobs.put("magma_cube", EntityMagmaCube.class);
        mobs.put("mushroom_cow", EntityMushroomCow.class);
        mobs.put("ocelot", EntityOcelot.class);
        mobs.put("pig", EntityPig.class);
        mobs.put("pig_zombie", EntityPigZombie.class);
        mobs.put("polar_bear", EntityPolarBear.class);
        mobs.put("rabbit", EntityRabbit.class);
        mobs.put("sheep", EntitySheep.class);
        mobs.put("silverfish", EntitySilverfish.class);
        mobs.put("skeleton", EntitySkeleton.class);
        mobs.put("slime", EntitySlime.class);
        mobs.put("snowman", EntitySnowman.class);
        mobs.put("spider", EntitySpider.class);
        mobs.put("villager", EntityVillager.class);
        mobs.put("witch", EntityWitch.class);
        mobs.put("wither", WitherPet.class);
        mobs.put("wolf", EntityWolf.class);
        mobs.put("zombie", EntityZombie.class);
    }

    /**
     * Returns null when the name is not a key or reflection fails. The map lookup uses the name
     * exactly as given while the flying check lower-cases it, so "Bat" misses the map and returns
     * null even though "bat" is flying-capable. Flying types are built through a (World, boolean)
     * constructor with true; all others need a (World) constructor.
     */
    public static Entity createEntity(String mobName, net.minecraft.server.v1_10_R1.World world) {
        Entity entity = null;
        Class entClass = mobs.get(mobName);
        if (entClass != null) {
            try {
                if (PetUtils.flying.contains(mobName.toLowerCase())) {
                    entity = (Entity) (entClass.getConstructor(new Class[]{World.class, boolean.class}).newInstance(world, true));
                } else {
                    entity = (Entity) (entClass.getConstructor(new Class[]{World.class}).newInstance(world));
                }
            } catch (Exception e) {
                // Any reflection failure, such as a missing constructor, ends up here, is logged,
                // and leaves the entity null.
                e.printStackTrace();
                Bukkit.getLogger().info("[ERROR] MMOPets > Unsupported mobtype: " + mobName);
            }
        }
        return entity;
    }

    /**
     * The world is taken from the entity, not from the Location, so only the coordinates and
     * angles of loc are used.
     */
    public static Entity spawnEntity(Entity entity, Location loc) {
        World world = entity.world;
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());

        // Chunk coordinates use floor division by 16: locX of -1 gives chunk -1, where a plain int
        // cast would give 0. The entity is added to that chunk and then to the world's entity
        // list.
        world.getChunkAt(MathHelper.floor(entity.locX / 16.0D), MathHelper.floor(entity.locZ / 16.0D)).a(entity);
        world.entityList.add(entity);

        // Reads the world's private listener list and passes the new entity to each IWorldAccess
        // in turn.
        List worldAccesses = (List) MyUtils.getPrivateField("u", World.class, world);
        for (int i = 0; i < worldAccesses.size(); i++) {
            ((IWorldAccess) worldAccesses.get(i)).a(entity);
        }

        // Also registers the entity in the world's private id map so it can be found by its entity
        // id.
        IntHashMap entitiesById = (IntHashMap) MyUtils.getPrivateField("entitiesById", World.class, world);
        entitiesById.a(entity.getId(), entity);

        // Marked valid only after every table above holds the entity.
        entity.valid = true;

        return entity;
    }

    /**
     * The static tables are reached with a null instance. Three of them are written: name to
     * class, class to name, and class to id. A name or class that is already present is
     * overwritten.
     */
    private static void addToMaps(Class<? extends Entity> clazz, String name, int id) {
        ((Map) (MyUtils.getPrivateField("c", net.minecraft.server.v1_10_R1.EntityTypes.class, null))).put(name, clazz);
        ((Map) (MyUtils.getPrivateField("d", net.minecraft.server.v1_10_R1.EntityTypes.class, null))).put(clazz, name);
        ((Map) (MyUtils.getPrivateField("f", net.minecraft.server.v1_10_R1.EntityTypes.class, null))).put(clazz, id);
    }
}
