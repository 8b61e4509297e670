/*
 * Gives a pet mob a melee chase-and-strike goal aimed at its current goal target. The goal may
 * start (a) only while the mob has no passengers and a living target, and each tick (e) looks at
 * the target, repaths on a randomized timer and deals damage when the target is within reach and
 * the cooldown has run out. Path timing and attack cadence live in per-goal counters, and the last
 * sampled target position decides when a new path is worth computing.
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import java.util.UUID;

import net.minecraft.server.v1_11_R1.DamageSource;
import net.minecraft.server.v1_11_R1.Entity;
import net.minecraft.server.v1_11_R1.EntityHuman;
import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.EnumHand;
import net.minecraft.server.v1_11_R1.EnumItemSlot;
import net.minecraft.server.v1_11_R1.GenericAttributes;
import net.minecraft.server.v1_11_R1.PathEntity;
import net.minecraft.server.v1_11_R1.PathfinderGoal;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;

import su.quanezo.combatpets.nms.v1_11_R1.custom.WitherPet;

public class PathFinderTargetAttack
  extends PathfinderGoal
{
  /**
   * The pet that runs this goal; its goal target is read each tick rather than stored here.
   */
  protected EntityInsentient mob;
  /**
   * Resolved once at construction from the mob's "OWNER" metadata and never used by the methods
   * shown.
   */
  protected EntityHuman owner;
  World world;
  int attackCooldown;
  double speed;
  boolean alwaysTrackTarget;
  PathEntity path;
  Class<? extends Entity> targetClass;
  /**
   * Ticks left before a new path may be requested; lowered by one every tick in e().
   */
  private int recalcTimer;
  /**
   * Target position at the last repath; all three at zero mean no path has been computed yet.
   */
  private double lastTargetX;
  private double lastTargetY;
  private double lastTargetZ;
  
  public PathFinderTargetAttack(EntityInsentient mob, double speed, boolean alwaysTrackTarget)
  {
    this.mob = mob;
    this.world = mob.world;
    this.speed = speed;
    this.alwaysTrackTarget = alwaysTrackTarget;
    // The mob must already carry "OWNER" metadata holding a UUID string, and that player must be
    // online, or this line throws.
    this.owner = ((CraftPlayer)Bukkit.getPlayer(UUID.fromString(this.mob.getBukkitEntity().getMetadata("OWNER").get(0).asString()))).getHandle();
    // Passes the mutex mask 3 to the base goal, which keeps goals sharing those bits from running
    // at the same time.
    a(3);
  }
  
  @Override
  public void e()
  {
    EntityLiving goalTarget = this.mob.getGoalTarget();
    if (goalTarget == null) {
      return;
    }
    this.mob.getControllerLook().a(goalTarget, 30.0F, 30.0F);
    // Squared distance from the mob to the target's feet (bounding-box bottom), so it is compared
    // with the squared reach, never with a plain block count.
    double distanceSqr = this.mob.e(goalTarget.locX, goalTarget.getBoundingBox().b, goalTarget.locZ);
    double reachSqr = getAttackReachSqr(goalTarget);
    this.recalcTimer -= 1;
    // Repath only when the target can be tracked, the timer has expired, and either no path exists
    // yet, the target has moved at least one block (squared distance ≥ 1), or a 5% random roll
    // succeeds.
    if (((this.alwaysTrackTarget) || (this.mob.getEntitySenses().a(goalTarget))) && (this.recalcTimer <= 0) && (((this.lastTargetX == 0.0D) && (this.lastTargetY == 0.0D) && (this.lastTargetZ == 0.0D)) || (goalTarget.e(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0D) || (this.mob.getRandom().nextFloat() < 0.05F)))
    {
      this.lastTargetX = goalTarget.locX;
      this.lastTargetY = goalTarget.getBoundingBox().b;
      this.lastTargetZ = goalTarget.locZ;
      // Next repath in 4 to 10 ticks, plus 10 beyond 32 blocks (1024 squared) or 5 beyond 16
      // blocks (256 squared), so distant targets are repathed less often.
      this.recalcTimer = (4 + this.mob.getRandom().nextInt(7));
      if (distanceSqr > 1024.0D) {
        this.recalcTimer += 10;
      } else if (distanceSqr > 256.0D) {
        this.recalcTimer += 5;
      }
      this.mob.a(goalTarget, 30.0F, 30.0F);
      // A failed path request delays the next attempt by another 15 ticks.
      if (!this.mob.getNavigation().a(goalTarget, this.speed)) {
        this.recalcTimer += 15;
      }
    }
    this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
    if ((distanceSqr <= reachSqr) && (this.attackCooldown <= 0))
    {
      // One hit at most every 20 ticks.
      this.attackCooldown = 20;
      if (this.mob.getEquipment(EnumItemSlot.MAINHAND) != null) {
        this.mob.a(EnumHand.MAIN_HAND);
      }
      if ((this.mob.getGoalTarget() instanceof WitherPet)) {
        // Wither pets as targets take out-of-world damage scaled down by 1.4, e.g. 14 attack
        // damage deals 10.
        this.mob.getGoalTarget().damageEntity(DamageSource.OUT_OF_WORLD, (float)this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue() / 1.4F);
      } else {
        this.mob.getGoalTarget().damageEntity(DamageSource.mobAttack(this.mob), (float)this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue());
      }
    }
    this.mob.a(goalTarget, 30.0F, 30.0F);
  }
  
  public boolean a()
  {
    // Other goals can still move a mob that has a rider, because this goal refuses to start.
    if ((this.mob.passengers.isEmpty()) && (this.mob.getGoalTarget() != null) && (!this.mob.getGoalTarget().dead)) {
      return true;
    }
    return false;
  }
  
  protected double getAttackReachSqr(EntityLiving living)
  {
    // Squares twice the mob's width and adds the target's width unsquared, e.g. mob width 0.6 and
    // target width 0.6 give 1.2 × 1.2 + 0.6 = 2.04.
    return this.mob.width * 2.0F * (this.mob.width * 2.0F) + living.width;
  }
}
