// Stand-in only: the version-independent part of the server's EntityLiving (health, attributes,
// damage and death, equipment and effects as seen from the Bukkit side, plain movement helpers).
// EntityLiving itself is per version and adds that version's obfuscated names.
package net.minecraft.server.VERSION;

import java.util.ArrayList;

import org.bukkit.craftbukkit.VERSION.CraftWorld;
import org.bukkit.craftbukkit.VERSION.entity.CraftEntity;
import org.bukkit.craftbukkit.VERSION.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.VERSION.event.CraftEventFactory;
import org.bukkit.craftbukkit.VERSION.inventory.CraftItemStack;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;

import standin.entity.Handle;

public abstract class EntityLivingBase extends Entity implements Handle.Living {
	private final AttributeMapBase attributes = new AttributeMapBase();
	private float health;
	protected float moveSpeed;

	public EntityLivingBase(World world) {
		super(world);
		attributes.b(GenericAttributes.maxHealth);
		attributes.b(GenericAttributes.MOVEMENT_SPEED);
		health = 20;
	}

	// The kinds the plugin tells apart by their Bukkit type get theirs; the others are plain.
	@Override
	protected CraftEntity makeBukkitEntity() {
		EntityLiving e = (EntityLiving) this;
		return e instanceof EntitySkeleton ? new CraftLivingEntity.Skeleton(e)
				: e instanceof EntityWither ? new CraftLivingEntity.Wither(e)
				: e instanceof EntitySlime ? new CraftLivingEntity.Slime((EntitySlime) e)
				: e instanceof EntityBlaze ? new CraftLivingEntity.Blaze(e)
				: e instanceof EntityGhast ? new CraftLivingEntity.Ghast(e)
				: new CraftLivingEntity.Impl(e);
	}

	public AttributeMapBase getAttributeMap() { return attributes; }
	public AttributeInstance getAttributeInstance(IAttribute attribute) { return attributes.a(attribute); }

	public boolean isAlive() { return !dead && health > 0; }
	/**
	 * Only the world is compared here, whereas the server also traces the blocks between the two
	 * entities' eyes.
	 */
	public boolean hasLineOfSight(Entity other) { return other.world == world; }

	// The running version's hook for a mob's own per-tick step (overridden by pets).
	protected abstract void mobStep();

	public boolean damageEntity(DamageSource source, float amount) {
		if (!isAlive()) return false;
		EntityDamageEvent event = CraftEventFactory.callEntityDamageEvent((EntityLiving) this, source.hitter, amount);
		if (event.isCancelled()) return false;
		health = (float) Math.max(0, health() - event.getDamage());
		if (health <= 0) die();
		return true;
	}

	// Death: the Bukkit death event, its drops fall as items, then the entity leaves the world.
	protected void die() {
		EntityDeathEvent event = CraftEventFactory.callEntityDeathEvent((EntityLiving) this, new ArrayList<>());
		CraftWorld craft = world.getWorld();
		for (org.bukkit.inventory.ItemStack drop : event.getDrops()) craft.dropItem(location(), drop);
		afterDeath();
	}

	protected void afterDeath() { despawn(); }

	// Equipment and potion effects are kept by the Bukkit object.
	public ItemStack getEquipment(EnumItemSlot slot) {
		// The slot is ignored and the main hand is always read, while the server returns the item
		// in the slot asked for.
		return CraftItemStack.asNMSCopy(((CraftLivingEntity) getBukkitEntity()).getEquipment().getItemInMainHand());
	}
	public void a(EnumHand hand) {
		// Swinging the arm is an animation only.
	}
	public boolean hasEffect(MobEffectList type) { return getEffect(type) != null; }
	public MobEffect getEffect(MobEffectList type) {
		for (PotionEffect e : ((CraftLivingEntity) getBukkitEntity()).getActivePotionEffects())
			if (e.getType().getName().equals(type.name)) return new MobEffect(e.getAmplifier());
		return null;
	}

	// Plain movement: input turned by the yaw into motion, and motion applied without collisions.
	protected void moveRelative(float strafe, float up, float forward, float factor) {
		double s = Math.sin(Math.toRadians(yaw)), c = Math.cos(Math.toRadians(yaw));
		motX += (strafe * c - forward * s) * factor;
		motY += up * factor;
		motZ += (forward * c + strafe * s) * factor;
	}
	protected void moveBy(double dx, double dy, double dz) {
		locX += dx; locY += dy; locZ += dz;
		positionChanged = false;
	}

	// Handle.Living
	// Never above the max health, also when the max was lowered through the attribute.
	public double health() { return Math.min(health, maxHealth()); }
	public void health(double h) {
		health = (float) Math.max(0, Math.min(h, maxHealth()));
		if (health <= 0 && !dead) die();
	}
	public double maxHealth() { return getAttributeInstance(GenericAttributes.maxHealth).getValue(); }
	public void hurt(double amount, Handle source) {
		damageEntity(source == null ? DamageSource.GENERIC : new DamageSource((Entity) source), (float) amount);
	}
}
