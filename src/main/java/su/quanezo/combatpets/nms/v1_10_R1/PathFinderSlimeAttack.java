/*
 * Makes a slime pet chase and hit its target. The constructor finds the owner through the "OWNER"
 * metadata UUID, and a() holds only with no passengers and a live target. e() turns toward the
 * target, invokes the reflectively found method, navigates, repaths after a random delay, and
 * deals damage once the target is within reach and the cooldown has run out.
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.server.v1_10_R1.DamageSource;
import net.minecraft.server.v1_10_R1.Entity;
import net.minecraft.server.v1_10_R1.EntityHuman;
import net.minecraft.server.v1_10_R1.EntityInsentient;
import net.minecraft.server.v1_10_R1.EntityLiving;
import net.minecraft.server.v1_10_R1.EntitySlime;
import net.minecraft.server.v1_10_R1.EnumHand;
import net.minecraft.server.v1_10_R1.EnumItemSlot;
import net.minecraft.server.v1_10_R1.GenericAttributes;
import net.minecraft.server.v1_10_R1.PathEntity;
import net.minecraft.server.v1_10_R1.PathfinderGoal;
import net.minecraft.server.v1_10_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;

import su.quanezo.combatpets.nms.v1_10_R1.custom.WitherPet;

public class PathFinderSlimeAttack extends PathfinderGoal {

  protected EntityInsentient mob;
  protected EntityHuman owner;
  World world;
  int attackCooldown;
  double speed;
  boolean ignoreLineOfSight;
  PathEntity path;
  Class<? extends Entity> targetType;
  /**
   * Lowered by one each e() call; a new navigation toward the target is tried only at zero or
   * below.
   */
  private int repathTimer;
  /**
   * Target position at the last repath; all three zero count as none recorded, which lets the
   * first repath through.
   */
  private double lastTargetX;
  private double lastTargetY;
  private double lastTargetZ;
  private static Method controllerRotate;


  static {
    try {
      controllerRotate = EntitySlime.class.getDeclaredClasses()[0].getDeclaredMethod("a",
              float.class, boolean.class);
      controllerRotate.setAccessible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public PathFinderSlimeAttack(EntityInsentient entityinsentient, double moveSpeed, boolean ignoreLineOfSight) {
    this.mob = entityinsentient;
    this.world = mob.world;
    this.speed = moveSpeed;
    this.ignoreLineOfSight = ignoreLineOfSight;
    // Needs "OWNER" metadata holding the UUID of an online player: missing metadata throws from
    // get(0), and Bukkit.getPlayer returns null for an offline player, making getHandle() throw
    // NullPointerException.
    this.owner = ((CraftPlayer) Bukkit.getPlayer(UUID.fromString(mob.getBukkitEntity().getMetadata("OWNER").get(0).asString()))).getHandle();
    this.a(1);
  }

  public void d() {
    this.mob.getNavigation().o();
  }

  public void e() {
    EntityLiving goalTarget = this.mob.getGoalTarget();

    if (goalTarget == null) return;

    this.mob.a(goalTarget, 10.0F, 10.0F);
    try {
      controllerRotate.invoke(this.mob.getControllerMove(), this.mob.yaw,
              true);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // Each call navigates toward the owner first; only a repath below aims navigation at the
    // target.
    this.mob.getNavigation().a(owner, this.speed);
    this.mob.getControllerLook().a(goalTarget, 30.0F, 30.0F);
    double distanceSq = this.mob.e(goalTarget.locX, goalTarget.getBoundingBox().b,
            goalTarget.locZ);
    double attackReach = this.getAttackReach(goalTarget);
    --this.repathTimer;

    // A repath needs the target in sight or ignoreLineOfSight, an expired timer, and then no
    // recorded position, an e() value of at least 1.0 from the recorded one, or a 5 percent random
    // chance.
    if ((this.ignoreLineOfSight || this.mob.getEntitySenses().a(goalTarget))
            && this.repathTimer <= 0
            && ((this.lastTargetX == 0.0D && this.lastTargetY == 0.0D && this.lastTargetZ == 0.0D)
            || goalTarget.e(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0D || this.mob
            .getRandom().nextFloat() < 0.05F)) {
      this.lastTargetX = goalTarget.locX;
      this.lastTargetY = goalTarget.getBoundingBox().b;
      this.lastTargetZ = goalTarget.locZ;
      // The delay is 4 to 10 ticks. It gains 10 more when distanceSq exceeds 1024, 5 more when
      // distanceSq exceeds 256, and 15 more if no path is found.
      this.repathTimer = 4 + this.mob.getRandom().nextInt(7);
      // Example: distanceSq 300 with a random 6 gives 10 + 5 = 15 calls, or 30 if no path is
      // found.
      if (distanceSq > 1024.0D)
        this.repathTimer += 10;
      else if (distanceSq > 256.0D)
        this.repathTimer += 5;

      this.mob.a(goalTarget, 30.0F, 30.0F);

      if (!this.mob.getNavigation().a(goalTarget, this.speed)) {
        this.repathTimer += 15;
      }
    }

    // The cooldown never drops below zero; after a hit sets it to 20, the next hit can come on the
    // 20th call after.
    this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
    if (distanceSq <= attackReach && this.attackCooldown <= 0) {
      this.attackCooldown = 20;
      if (this.mob.getEquipment(EnumItemSlot.MAINHAND) != null) {
        this.mob.a(EnumHand.MAIN_HAND);
      }
      if (this.mob.getGoalTarget() instanceof WitherPet) {
        // Wither-pet targets take OUT_OF_WORLD damage at attack damage ÷ 1.4, so 7 gives 5; other
        // targets take mob-attack damage at the full value.
        this.mob.getGoalTarget().damageEntity(DamageSource.OUT_OF_WORLD, (float) this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue() / 1.4f);
      } else {
        this.mob.getGoalTarget().damageEntity(DamageSource.mobAttack(this.mob), (float) this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue());
      }
    }

    this.mob.a(goalTarget, 30.0F, 30.0F);
  }

  /**
   * Any passenger blocks this goal, even with a live target.
   */
  public boolean a() {
    return (!this.mob.passengers.isEmpty()) ? false : (this.mob.getGoalTarget() != null && !this.mob.getGoalTarget().dead);
  }

  protected double getAttackReach(EntityLiving entityliving) {
    // Reach is (2 × width)² plus the target's width, unsquared. Width 1.0 and a target width 0.6
    // give 4.6, compared against distanceSq.
    return (double) (this.mob.width * 2.0F * (this.mob.width * 2.0F) + entityliving.width);
  }
}
