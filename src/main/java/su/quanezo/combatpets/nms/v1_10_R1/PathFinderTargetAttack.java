/*
 * Drives a pet to chase and strike its current goal target in melee. The goal selector checks a()
 * to decide whether the goal may run: only while the pet carries no passengers and has a live
 * target. It then calls e() each tick, which re-paths on a jittered timer and deals damage
 * directly once the target is within reach and the cooldown has expired. The constructor reads the
 * pet's OWNER metadata, so that metadata must be set before the goal is built.
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import java.util.UUID;

import net.minecraft.server.v1_10_R1.DamageSource;
import net.minecraft.server.v1_10_R1.Entity;
import net.minecraft.server.v1_10_R1.EntityHuman;
import net.minecraft.server.v1_10_R1.EntityInsentient;
import net.minecraft.server.v1_10_R1.EntityLiving;
import net.minecraft.server.v1_10_R1.EnumHand;
import net.minecraft.server.v1_10_R1.EnumItemSlot;
import net.minecraft.server.v1_10_R1.GenericAttributes;
import net.minecraft.server.v1_10_R1.PathEntity;
import net.minecraft.server.v1_10_R1.PathfinderGoal;
import net.minecraft.server.v1_10_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;

import su.quanezo.combatpets.nms.v1_10_R1.custom.WitherPet;

public class PathFinderTargetAttack extends PathfinderGoal
{
	// The Goal owner
	protected EntityInsentient petEntity;

	/**
	 * The owning player's server handle, looked up once from the UUID stored in the pet's OWNER
	 * metadata.
	 */
	protected EntityHuman owner;

	// The world the Goal owner lives in
	World world;

	// A decrementing tick that stops the Goal owner from attacking on every
	// tick
	int attackCooldown;

	// The speed at which the Goal owner approaches its target
	double speed;

	// Allows the Goal owner to path to its target when it cannot see it
	boolean ignoreSenses;

	PathEntity path;

	Class<? extends Entity> targetType;

	/**
	 * Ticks left before the path may be recomputed; it counts down in e() and is refilled on each
	 * repath.
	 */
	private int repathTimer;

	/**
	 * Together with the Y and Z fields, this holds the target position at the last repath; all
	 * three at zero means no repath has happened yet.
	 */
	private double lastTargetX;

	private double lastTargetY;

	private double lastTargetZ;

	@SuppressWarnings("deprecation")
	public PathFinderTargetAttack(EntityInsentient petEntity, double speed, boolean ignoreSenses)
	{
		this.petEntity = petEntity;
		this.world = petEntity.world;
		this.speed = speed;
		this.ignoreSenses = ignoreSenses;
		// The first OWNER metadata value must be a UUID string of an online player, or the lookup
		// and cast fail here.
		this.owner = ((CraftPlayer) Bukkit.getPlayer(UUID.fromString(this.petEntity.getBukkitEntity().getMetadata("OWNER").get(0).asString()))).getHandle();

		a(3); // Mutex 1 & 2
	}

	@Override
	public void e()
	{
		EntityLiving goalTarget = this.petEntity.getGoalTarget();
		if (goalTarget == null)
		{
			return;
		}
		this.petEntity.getControllerLook().a(goalTarget, 30.0F, 30.0F);
		// Squared distance to the target's feet (bounding box bottom), matching the squared reach
		// from getAttackReach.
		double distanceSq = this.petEntity.e(goalTarget.locX, goalTarget.getBoundingBox().b, goalTarget.locZ);
		double attackReach = getAttackReach(goalTarget);
		this.repathTimer -= 1;
		// A repath needs the target to be visible (or ignoreSenses set) and the timer to have run
		// out, plus one of: no repath yet, the target moved at least one block (squared) since the
		// last one, or a 5% random roll.
		if (((this.ignoreSenses) || (this.petEntity.getEntitySenses().a(goalTarget))) && (this.repathTimer <= 0) && (((this.lastTargetX == 0.0D) && (this.lastTargetY == 0.0D) && (this.lastTargetZ == 0.0D)) || (goalTarget.e(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0D) || (this.petEntity.getRandom().nextFloat() < 0.05F)))
		{
			this.lastTargetX = goalTarget.locX;
			this.lastTargetY = goalTarget.getBoundingBox().b;
			this.lastTargetZ = goalTarget.locZ;
			// The base wait is 4 to 10 ticks; a target 20 blocks away (distanceSq 400, over 256)
			// adds 5, giving 9 to 15.
			this.repathTimer = (4 + this.petEntity.getRandom().nextInt(7));

			if (distanceSq > 1024.0D)
			{
				this.repathTimer += 10;
			}
			else if (distanceSq > 256.0D)
			{
				this.repathTimer += 5;
			}

			this.petEntity.a(goalTarget, 30.0F, 30.0F);
			// If no path can be built, the next attempt is pushed back a further 15 ticks.
			if (!this.petEntity.getNavigation().a(goalTarget, this.speed))
			{
				this.repathTimer += 15;
			}
		}

		this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
		if ((distanceSq <= attackReach) && (this.attackCooldown <= 0))
		{
			// Restarts the 20-tick gap between hits; it is decremented and clamped at zero above.
			this.attackCooldown = 20;
			if (this.petEntity.getEquipment(EnumItemSlot.MAINHAND) != null)
			{
				this.petEntity.a(EnumHand.MAIN_HAND);
			}


			// A WitherPet target takes out-of-world damage divided by 1.4, so a damage value of 7
			// deals 5.
			if (petEntity.getGoalTarget() instanceof WitherPet)
			{
				petEntity.getGoalTarget().damageEntity(DamageSource.OUT_OF_WORLD,
						(float) petEntity.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue() / 1.4F);
			}
			else
			{
				petEntity.getGoalTarget().damageEntity(DamageSource.mobAttack(petEntity),
						(float) petEntity.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue());
			}

		}

		this.petEntity.a(goalTarget, 30.0F, 30.0F);
	}

	@Override
	public boolean a()
	{
		if (!this.petEntity.passengers.isEmpty())
		{
			return false;
		}
		if (this.petEntity.getGoalTarget() != null)
		{
			return !this.petEntity.getGoalTarget().dead;
		}
		return false;
	}

	protected double getAttackReach(EntityLiving attackTarget)
	{
		// Squared reach is (2 × pet width)² plus the target's width; pet and target widths of 0.6
		// give 1.44 + 0.6 = 2.04.
		return this.petEntity.width * 2.0F * this.petEntity.width * 2.0F + attackTarget.width;
	}
}
