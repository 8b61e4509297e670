/*
 * Makes a pet follow its owner, carry that owner as a mount and teleport back to them when far
 * away or in another world. a() first refreshes armor-stand and custom pets, then hands control to
 * riding() while anything rides the creature. Otherwise it teleports when the worlds differ or the
 * distance reaches tprange, and returns true only when the pet is beyond range with no live
 * target. e() rereads speed from the "ATT_SPEED" metadata and navigates toward the player, and
 * that same speed is what riding() scales. travel() updates the creature's motion fields from
 * strafe and forward input.
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import java.lang.reflect.Field;

import net.minecraft.server.v1_10_R1.BlockPosition;
import net.minecraft.server.v1_10_R1.DamageSource;
import net.minecraft.server.v1_10_R1.EnchantmentManager;
import net.minecraft.server.v1_10_R1.EntityInsentient;
import net.minecraft.server.v1_10_R1.EntityLiving;
import net.minecraft.server.v1_10_R1.EntityPlayer;
import net.minecraft.server.v1_10_R1.MathHelper;
import net.minecraft.server.v1_10_R1.MobEffects;
import net.minecraft.server.v1_10_R1.NavigationAbstract;
import net.minecraft.server.v1_10_R1.PathfinderGoal;
import net.minecraft.server.v1_10_R1.Vec3D;

import org.bukkit.craftbukkit.v1_10_R1.event.CraftEventFactory;
import org.bukkit.entity.LivingEntity;

import su.quanezo.combatpets.nms.v1_10_R1.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.BatPet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.BlazePet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.CustomPet;
import su.quanezo.combatpets.nms.v1_10_R1.custom.GhastPet;

public class PathFinderGoalFollow extends PathfinderGoal {

  /**
   * The owner: its world and location are the follow and teleport target, and its rotation and
   * input fields drive riding().
   */
  EntityPlayer player;
  EntityInsentient creature;
  /**
   * Distance in blocks under which the pet no longer needs to follow; a() tests tprange first, so
   * a distance at or above tprange teleports even if range is larger.
   */
  double range;
  double tprange;
  /**
   * Starts as the constructor argument and is replaced by the "ATT_SPEED" metadata value on every
   * e() call; riding() uses whichever value is current.
   */
  double speed;
  /**
   * Captured once here; e() uses this reference, while a() asks the creature for its navigation
   * again.
   */
  private NavigationAbstract navigation;

  public PathFinderGoalFollow(EntityInsentient creature, EntityPlayer player, double range, double tprange, double speed) {
    this.player = player;
    this.creature = creature;
    this.range = range;
    this.speed = speed;
    this.navigation = this.creature.getNavigation();
    this.tprange = tprange;
  }

  @Override
  public boolean a() {
    // Both updates run before any early return, so each call refreshes these pets whether they are
    // ridden, teleported or following.
    if ((Object) this.creature instanceof ArmorStandPet) {
      ArmorStandPet stand = (ArmorStandPet) (Object) this.creature;
      stand.update();
    }
    if ((Object) this.creature instanceof CustomPet) {
      CustomPet pet = (CustomPet) (Object) this.creature;
      pet.update();
    }
    // Riding takes priority: while any passenger is aboard, following and teleporting are skipped
    // and a() returns false.
    if (!this.creature.passengers.isEmpty()) {
      riding(); // Handle riding if passenger is present, and preventing pathfinder to work
      return false;
    }
    // Checked before measuring distance because Bukkit's Location.distance throws
    // IllegalArgumentException for locations in different worlds; the target is cleared so the pet
    // does not carry a fight across the teleport.
    if (this.creature.getWorld().getWorld().getName() != this.player.world.getWorld().getName()) {
      this.creature.setGoalTarget(null);
      tp();
      return false;
    }
    double distance = this.creature.getBukkitEntity().getLocation().distance(this.player.getBukkitEntity().getLocation());
    // Example with tprange 20: a distance of 25 clears the target and teleports, while 19.9 falls
    // through to the range checks.
    if (distance >= tprange) {
      this.creature.setGoalTarget(null);
      tp();
      return false;
    }
    // Inside range a() returns false; an idle pet only gets a navigation call toward the player at
    // speed 0.0, and a pet with a target is left to its fight.
    if (distance < this.range) {
      if (this.creature.getGoalTarget() == null) {
        this.creature.getNavigation().a(this.player, 0.0);
      }
      return false;
    } else if (this.creature.getGoalTarget() == null) {
      return true;
    } else {
      if (this.creature.getGoalTarget().dead) {
        this.creature.setGoalTarget(null);
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Does nothing when the owner is not among the passengers, even if someone else rides.
   */
  public void riding() {
    if (!creature.passengers.contains(player))//If we are not a vehicle of the player, we don't need to manage the player's vehicle
    {
      return;
    }
    // The mount faces where the rider looks, with pitch halved, so a rider pitch of 40 gives 20.
    creature.yaw = player.yaw;
    creature.lastYaw = creature.yaw;
    creature.pitch = player.pitch * 0.5f;
    creature.getBukkitEntity().getLocation().setYaw(creature.yaw);
    creature.getBukkitEntity().getLocation().setPitch(creature.pitch);
    // This is needed for mount client animation (running)
    creature.aP = creature.aN = creature.yaw;
    float sideways = player.bf * 0.5f; // The move-strafing of the player
    float forward = player.bg;//The move-forward of the player
    // Backward input is quartered, so a forward value of -1 becomes -0.25; zero stays zero.
    if (forward <= 0) {
      forward *= 0.25f; //We had reverse
    }
    // With a player strafe input of 1, sideways is 0.5 and strafe ends as 0.375.
    float strafe = sideways * 0.75f;
    // Passes 70 percent of the current speed, so 0.3 becomes 0.21.
    creature.l((float) this.speed * 0.7f);
    if (!creature.onGround) { //Handle if not on ground
      strafe *= 10f; //Make the mount non-sliding when jumping
      forward *= 10f; //Make the mount non-sliding when jumping
    }
    creature.P = 1f; // This is needed for client animation (running)
    Field f = null;
    try {
      // Reflective read of the rider's jumping flag
      f = EntityLiving.class.getDeclaredField("be");
      f.setAccessible(true);
      // Other mounts get the upward push only when on ground, while bat, blaze and ghast pets get
      // it in midair too, so they can keep climbing. The flag is read from the first passenger,
      // which need not be the owner when several ride.
      if (f != null && (creature.onGround || (creature instanceof BatPet) || (creature instanceof BlazePet) || (creature instanceof GhastPet)) && f.getBoolean(creature.passengers.get(0))) {
        creature.motY = 0.5D;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    creature.g(strafe, forward);// Here we move the mount
  }

  /**
   * Moves the pet to the owner's current location, which also brings it into the owner's world.
   */
  public void tp() {
    ((LivingEntity) creature.getBukkitEntity()).teleport(player.getBukkitEntity().getLocation());
  }

  /**
   * Needs "ATT_SPEED" metadata on the pet: with none, get(0) throws IndexOutOfBoundsException. The
   * first value is used, and the new speed also feeds later riding() calls.
   */
  @Override
  public void e() {
    this.speed = creature.getBukkitEntity().getMetadata("ATT_SPEED").get(0).asDouble();

    creature.a(player, 30.0F, 30.0F);
    this.navigation.a(player, speed);
    creature.a(player, 30.0F, 30.0F);
  }

  /**
   * Chooses one of four motion branches by the creature's state, then always updates aG, aH and aI
   * from the horizontal distance moved since lastX and lastZ.
   */
  public void travel(float strafe, float forward) {

    // When neither ct() nor bA() holds, motion is left unchanged but the values at the end are
    // still updated.
    if (this.creature.ct() || this.creature.bA())

    {
      if (this.creature.isInWater()) {
        double d0 = this.creature.locY;
        float f1 = 0.8F;
        float f2 = 0.02F;
        // The enchantment value is capped at 3 and halved off ground, then moves f1 toward 0.546
        // and f2 toward cp(). Example: 3 on ground gives f1 = 0.8 + (0.546 - 0.8) × 1 = 0.546; off
        // ground it becomes 1.5 and f1 is about 0.673.
        float f3 = EnchantmentManager.d(this.creature);

        if (f3 > 3.0F) {
          f3 = 3.0F;
        }

        if (!this.creature.onGround) {
          f3 *= 0.5F;
        }

        if (f3 > 0.0F) {
          f1 += (0.54600006F - f1) * f3 / 3.0F;
          f2 += (this.creature.cp() - f2) * f3 / 3.0F;
        }

        this.creature.a(strafe, forward, f2);
        this.creature.move(this.creature.motX, this.creature.motY, this.creature.motZ);
        this.creature.motX *= f1;
        this.creature.motY *= 0.800000011920929D;
        this.creature.motZ *= f1;

        if (!this.creature.isNoGravity()) {
          this.creature.motY -= 0.02D;
        }

        // c() gets the motion with y raised by 0.6 and measured back from the start height d0; if
        // it returns true after a blocked move, motY is set to 0.3.
        if (this.creature.positionChanged && this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + d0, this.creature.motZ))

        {
          this.creature.motY = 0.30000001192092896D;
        }
      } else if (this.creature.ao()) {
        double d0 = this.creature.locY;
        this.creature.a(strafe, forward, 0.02F);
        this.creature.move(this.creature.motX, this.creature.motY, this.creature.motZ);
        this.creature.motX *= 0.5D;
        this.creature.motY *= 0.5D;
        this.creature.motZ *= 0.5D;

        if (!this.creature.isNoGravity()) {
          this.creature.motY -= 0.02D;
        }

        if (this.creature.positionChanged && this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + d0, this.creature.motZ))

        {
          this.creature.motY = 0.30000001192092896D;
        }
      } else if (this.creature.cG()) {
        if (this.creature.motY > -0.5D) {
          this.creature.fallDistance = 1.0F;
        }

        // Pitch is turned into radians by π/180, and f4 is cos² of it scaled by min(1, d1 / 0.4).
        // Example: pitch 0 and d1 0.2 give f4 0.5, so motY changes by -0.08 + 0.03 = -0.05.
        Vec3D vec3d = this.creature.aB();
        float f7 = this.creature.pitch * 0.017453292F;
        double d6 = Math.sqrt(vec3d.x * vec3d.x + vec3d.z * vec3d.z);
        double d8 = Math.sqrt(this.creature.motX * this.creature.motX + this.creature.motZ * this.creature.motZ);
        double d1 = vec3d.b();
        float f4 = MathHelper.cos(f7);
        f4 = (float) ((double) f4 * (double) f4 * Math.min(1.0D, d1 / 0.4D));
        this.creature.motY += -0.08D + (double) f4 * 0.06D;

        // While falling, a tenth of the downward speed times f4 is taken out of motY and added
        // horizontally along vec3d.
        if (this.creature.motY < 0.0D && d6 > 0.0D) {
          double d2 = this.creature.motY * -0.1D * (double) f4;
          this.creature.motY += d2;
          this.creature.motX += vec3d.x * d2 / d6;
          this.creature.motZ += vec3d.z * d2 / d6;
        }

        // Negative pitch turns horizontal speed d8 into lift: motY gains 3.2 × d10 while motX and
        // motZ lose d10 along vec3d.
        if (f7 < 0.0F) {
          double d10 = d8 * (double) (-MathHelper.sin(f7)) * 0.04D;
          this.creature.motY += d10 * 3.2D;
          this.creature.motX -= vec3d.x * d10 / d6;
          this.creature.motZ -= vec3d.z * d10 / d6;
        }

        if (d6 > 0.0D) {
          this.creature.motX += (vec3d.x / d6 * d8 - this.creature.motX) * 0.1D;
          this.creature.motZ += (vec3d.z / d6 * d8 - this.creature.motZ) * 0.1D;
        }

        this.creature.motX *= 0.9900000095367432D;
        this.creature.motY *= 0.9800000190734863D;
        this.creature.motZ *= 0.9900000095367432D;
        this.creature.move(this.creature.motX, this.creature.motY, this.creature.motZ);

        // Damage comes from horizontal speed lost in the move: d8 of 0.6 dropping to d11 of 0.1
        // gives d3 0.5 and f5 = 5 - 3 = 2, while a loss of 0.3 or less does none.
        if (this.creature.positionChanged && !this.creature.world.isClientSide) {
          double d11 = Math.sqrt(this.creature.motX * this.creature.motX + this.creature.motZ * this.creature.motZ);
          double d3 = d8 - d11;

          float f5 = (float) (d3 * 10.0D - 3.0D);
          if (f5 > 0.0F) {
            this.creature.a(this.creature.e((int) f5), 1.0F, 1.0F);
            this.creature.damageEntity(DamageSource.FLY_INTO_WALL, f5);
          }
        }

        // Flag 7 is cleared on landing only when the glide-toggle event fired here is not
        // cancelled.
        if (this.creature.onGround && !this.creature.world.isClientSide && this.creature.getFlag(7)) {
          if (!CraftEventFactory.callToggleGlideEvent(this.creature, false).isCancelled()) {
            this.creature.setFlag(7, false);
          }
        }
      } else {
        // Friction is 0.91 in the air and the block's friction factor × 0.91 on ground, sampled
        // just below the bounding box. Ground acceleration is cp() × 0.16277136 / f6³; a factor of
        // 0.6 gives f6 0.546 and f6³ about 0.1628, so roughly cp() itself.
        float f6 = 0.91F;
        BlockPosition.PooledBlockPosition blockposition_pooledblockposition = BlockPosition.PooledBlockPosition.d(this.creature.locX, this.creature.getBoundingBox().b - 1.0D, this.creature.locZ);

        if (this.creature.onGround) {
          f6 = this.creature.world.getType(blockposition_pooledblockposition).getBlock().frictionFactor * 0.91F;
        }

        float f7 = 0.16277136F / (f6 * f6 * f6);
        float f8;

        if (this.creature.onGround) {
          f8 = this.creature.cp() * f7;
        } else {
          f8 = this.creature.aR;
        }

        this.creature.a(strafe, forward, f8);
        f6 = 0.91F;

        if (this.creature.onGround) {
          f6 = this.creature.world.getType(blockposition_pooledblockposition.e(this.creature.locX, this.creature.getBoundingBox().b - 1.0D, this.creature.locZ)).getBlock().frictionFactor
              * 0.91F;
        }

        // When m_() holds, horizontal motion is clamped to ±0.15, fall distance is reset, and
        // descent is limited to -0.15 or stopped while sneaking.
        if (this.creature.m_()) {
          this.creature.motX = MathHelper.a(this.creature.motX, -0.15000000596046448D, 0.15000000596046448D);
          this.creature.motZ = MathHelper.a(this.creature.motZ, -0.15000000596046448D, 0.15000000596046448D);
          this.creature.fallDistance = 0.0F;

          if (this.creature.motY < -0.15D) {
            this.creature.motY = -0.15D;
          }

          if (this.creature.isSneaking() && this.creature.motY < 0.0D) {
            this.creature.motY = 0.0D;
          }
        }

        this.creature.move(this.creature.motX, this.creature.motY, this.creature.motZ);

        if (this.creature.positionChanged && this.creature.m_()) {
          this.creature.motY = 0.2D;
        }

        // Levitation moves motY 20 percent toward 0.05 × (amplifier + 1), so amplifier 0 aims at
        // 0.05; otherwise gravity of 0.08 applies unless no-gravity is set or the client-side
        // unloaded-chunk case overrides it.
        if (this.creature.hasEffect(MobEffects.LEVITATION)) {
          this.creature.motY += (0.05D * (double) (this.creature.getEffect(MobEffects.LEVITATION).getAmplifier() + 1) - this.creature.motY) * 0.2D;
        } else {
          blockposition_pooledblockposition.e(this.creature.locX, 0.0D, this.creature.locZ);

          if (this.creature.world.isClientSide && (!this.creature.world.isLoaded(blockposition_pooledblockposition) || !this.creature.world.getChunkAtWorldCoords(blockposition_pooledblockposition).p())) {
            if (this.creature.locY > 0.0D) {
              this.creature.motY = -0.1D;
            } else {
              this.creature.motY = 0.0D;
            }
          } else if (!this.creature.isNoGravity()) {
            this.creature.motY -= 0.08D;
          }
        }

        this.creature.motY *= 0.9800000190734863D;
        this.creature.motX *= f6;
        this.creature.motZ *= f6;
        blockposition_pooledblockposition.t();
      }
    }

    this.creature.aG = this.creature.aH;
    double d4 = this.creature.locX - this.creature.lastX;
    double d5 = this.creature.locZ - this.creature.lastZ;
    // Four times the horizontal distance moved, capped at 1: moving 0.1 gives 0.4, and aH then
    // moves 40 percent of the way toward it, from 0 to 0.16.
    float f9 = MathHelper.sqrt(d4 * d4 + d5 * d5) * 4.0F;

    if (f9 > 1.0F) {
      f9 = 1.0F;
    }

    this.creature.aH += (f9 - this.creature.aH) * 0.4F;
    this.creature.aI += this.creature.aH;
  }
}
