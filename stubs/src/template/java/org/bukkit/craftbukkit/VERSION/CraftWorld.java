// Stand-in for CraftBukkit's CraftWorld: the Bukkit world (behaviour in standin.entity.StandInWorld)
// over this version's server World, which it ticks and listens to. It knows which server entity
// class stands for each Bukkit EntityType, to spawn one and to tell an entity's type.
package org.bukkit.craftbukkit.VERSION;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.VERSION.*;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

import standin.entity.Handle;
import standin.entity.StandInWorld;

/**
 * Unlike CraftBukkit, this world moves only when its own tick() is called, and it can spawn only
 * the types listed in TYPES, each built through a constructor that takes the server World. Any
 * other type, or a class without such a constructor, gives IllegalArgumentException. The new
 * entity is added to the world without the creature spawn event that CraftBukkit fires.
 */
public class CraftWorld extends StandInWorld implements IWorldAccess {
	private static final Map<EntityType, Class<? extends Entity>> TYPES = new EnumMap<>(EntityType.class);

	private static void type(EntityType t, Class<? extends Entity> c) { TYPES.put(t, c); }

	static {
		type(EntityType.DROPPED_ITEM, EntityItem.class);
		type(EntityType.ARROW, EntityArrow.class);
		type(EntityType.FIREBALL, EntityLargeFireball.class);
		type(EntityType.SMALL_FIREBALL, EntitySmallFireball.class);
		type(EntityType.ARMOR_STAND, EntityArmorStand.class);
		type(EntityType.PLAYER, EntityPlayer.class);
		type(EntityType.BAT, EntityBat.class);
		type(EntityType.BLAZE, EntityBlaze.class);
		type(EntityType.CAVE_SPIDER, EntityCaveSpider.class);
		type(EntityType.CHICKEN, EntityChicken.class);
		type(EntityType.COW, EntityCow.class);
		type(EntityType.CREEPER, EntityCreeper.class);
		type(EntityType.DOLPHIN, EntityDolphin.class);
		type(EntityType.DONKEY, EntityHorseDonkey.class);
		type(EntityType.DROWNED, EntityDrowned.class);
		type(EntityType.ENDER_DRAGON, EntityEnderDragon.class);
		type(EntityType.ENDERMAN, EntityEnderman.class);
		type(EntityType.ENDERMITE, EntityEndermite.class);
		type(EntityType.EVOKER, EntityEvoker.class);
		type(EntityType.GHAST, EntityGhast.class);
		type(EntityType.GIANT, EntityGiantZombie.class);
		type(EntityType.HORSE, EntityHorse.class);
		type(EntityType.HUSK, EntityZombieHusk.class);
		type(EntityType.ILLUSIONER, EntityIllagerIllusioner.class);
		type(EntityType.IRON_GOLEM, EntityIronGolem.class);
		type(EntityType.LLAMA, EntityLlama.class);
		type(EntityType.MAGMA_CUBE, EntityMagmaCube.class);
		type(EntityType.MULE, EntityHorseMule.class);
		type(EntityType.MUSHROOM_COW, EntityMushroomCow.class);
		type(EntityType.OCELOT, EntityOcelot.class);
		type(EntityType.PARROT, EntityParrot.class);
		type(EntityType.PHANTOM, EntityPhantom.class);
		type(EntityType.PIG, EntityPig.class);
		type(EntityType.PIG_ZOMBIE, EntityPigZombie.class);
		type(EntityType.POLAR_BEAR, EntityPolarBear.class);
		type(EntityType.PUFFERFISH, EntityPufferFish.class);
		type(EntityType.RABBIT, EntityRabbit.class);
		type(EntityType.SALMON, EntitySalmon.class);
		type(EntityType.SHEEP, EntitySheep.class);
		type(EntityType.SILVERFISH, EntitySilverfish.class);
		type(EntityType.SKELETON, EntitySkeleton.class);
		type(EntityType.SKELETON_HORSE, EntityHorseSkeleton.class);
		type(EntityType.SLIME, EntitySlime.class);
		type(EntityType.SNOWMAN, EntitySnowman.class);
		type(EntityType.SPIDER, EntitySpider.class);
		type(EntityType.STRAY, EntitySkeletonStray.class);
		type(EntityType.TROPICAL_FISH, EntityTropicalFish.class);
		type(EntityType.TURTLE, EntityTurtle.class);
		type(EntityType.VEX, EntityVex.class);
		type(EntityType.VILLAGER, EntityVillager.class);
		type(EntityType.VINDICATOR, EntityVindicator.class);
		type(EntityType.WITCH, EntityWitch.class);
		type(EntityType.WITHER, EntityWither.class);
		type(EntityType.WITHER_SKELETON, EntitySkeletonWither.class);
		type(EntityType.WOLF, EntityWolf.class);
		type(EntityType.ZOMBIE, EntityZombie.class);
		type(EntityType.ZOMBIE_HORSE, EntityHorseZombie.class);
		type(EntityType.ZOMBIE_VILLAGER, EntityZombieVillager.class);
	}

	private final World world = new World(this);

	public CraftWorld(String name) {
		super(name);
	}

	public World getHandle() { return world; }

	// The type of the nearest listed class the entity's class extends.
	public static EntityType typeOf(Class<?> c) {
		for (; c != null; c = c.getSuperclass())
			for (Map.Entry<EntityType, Class<? extends Entity>> e : TYPES.entrySet()) if (e.getValue() == c) return e.getKey();
		return EntityType.UNKNOWN;
	}

	public static Set<EntityType> vanillaTypes() { return TYPES.keySet(); }

	// IWorldAccess: a new entity gets its Bukkit object.
	public void a(Entity entity) { entity.getBukkitEntity(); }

	public void tick() { world.tick(); }

	protected List<Entity> handles() { return world.entityList; }

	protected Handle spawn(Location location, EntityType type) {
		Entity e;
		try {
			e = TYPES.get(type).getConstructor(World.class).newInstance(world);
		} catch (ReflectiveOperationException | NullPointerException ex) {
			throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
		}
		e.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		world.addEntity(e);
		return e;
	}
}
