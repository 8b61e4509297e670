/*
 * Attack goal for a blaze fighting its current goal target. a() is true only while that target
 * exists and is alive, c() clears the burst counter, and d() calls blaze.a(false). e() chooses by
 * squared distance: melee within 2 blocks, fireball bursts within follow range, and otherwise
 * moving toward the target. shotCount and attackCooldown carry the burst state from one call of
 * e() to the next.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import net.minecraft.server.v1_13_R2.AttributeInstance;
import net.minecraft.server.v1_13_R2.BlockPosition;
import net.minecraft.server.v1_13_R2.EntityBlaze;
import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.EntitySmallFireball;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.MathHelper;
import net.minecraft.server.v1_13_R2.PathfinderGoal;

public class PathFinderGoalBlazeFireball extends PathfinderGoal
  {
    private final EntityBlaze blaze;
    private int shotCount;
    private int attackCooldown;
    
    public PathFinderGoalBlazeFireball(EntityBlaze blaze)
    {
      this.blaze = blaze;
      a(3);
    }
    
    public boolean a()
    {
      EntityLiving goalTarget = blaze.getGoalTarget();
      if ((goalTarget != null) && (goalTarget.isAlive())) {
        return true;
      }
      return false;
    }
    
    public void c()
    {
      this.shotCount = 0;
    }
    
    public void d()
    {
      blaze.a(false);
    }
    
    public void e()
    {
      // Counts down on every call, whichever branch follows. After a long gap the cooldown is
      // therefore already at or below zero, and the next call in range acts at once.
      this.attackCooldown -= 1;
      EntityLiving goalTarget = blaze.getGoalTarget();
      if (goalTarget == null) {
        return;
      }
      double distanceSq = blaze.h(goalTarget);
      // distanceSq is compared with the squared follow range, so it is a squared distance; below
      // 4.0 means within 2 blocks.
      if (distanceSq < 4.0D)
      {
        if (this.attackCooldown <= 0)
        {
          this.attackCooldown = 20;
          blaze.B(goalTarget);
        }
        blaze.getControllerMove().a(goalTarget.locX, goalTarget.locY, goalTarget.locZ, 1.0D);
      }
      else if (distanceSq < getFollowRange() * getFollowRange())
      {
        // This branch runs inside the squared follow range. With the 16.0 fallback, that means
        // targets closer than 256 squared units, or 16 blocks.
        double dx = goalTarget.locX - blaze.locX;
        double dy = goalTarget.getBoundingBox().b + goalTarget.length / 2.0F - (blaze.locY + blaze.length / 2.0F);
        double dz = goalTarget.locZ - blaze.locZ;
        if (this.attackCooldown <= 0)
        {
          // One burst works like this: shot 1 waits 20 calls and calls blaze.a(true) without
          // firing. Shots 2 to 4 each fire and then wait 6. Shot 5 waits 25, resets the count to 0
          // and calls blaze.a(false) without firing, so each cycle fires three times.
          this.shotCount += 1;
          if (this.shotCount == 1)
          {
            this.attackCooldown = 20;
            blaze.a(true);
          }
          else if (this.shotCount <= 4)
          {
            this.attackCooldown = 6;
          }
          else
          {
            this.attackCooldown = 25;
            this.shotCount = 0;
            blaze.a(false);
          }
          if (this.shotCount > 1)
          {
            // Each fireball's x and z aim get Gaussian noise scaled by this distance-based spread;
            // dy is left unchanged.
            float spread = MathHelper.c(MathHelper.sqrt(distanceSq)) * 0.5F;
            
            blaze.world.a(null, 1018, new BlockPosition((int)blaze.locX, (int)blaze.locY, (int)blaze.locZ), 0);
            // Runs exactly once, so each shot fires one fireball.
            for (int i = 0; i < 1; i++)
            {
              EntitySmallFireball entitysmallfireball = new EntitySmallFireball(blaze.world, blaze, dx + blaze.getRandom().nextGaussian() * spread, dy, dz + blaze.getRandom().nextGaussian() * spread);
              
              entitysmallfireball.locY = (blaze.locY + blaze.length / 2.0F + 0.5D);
              blaze.world.addEntity(entitysmallfireball);
            }
          }
        }
        blaze.getControllerLook().a(goalTarget, 10.0F, 10.0F);
      }
      else
      {
        // Out of range, the goal calls the navigator's p() and steers straight at the target's
        // position.
        blaze.getNavigation().p();
        blaze.getControllerMove().a(goalTarget.locX, goalTarget.locY, goalTarget.locZ, 1.0D);
      }
      super.e();
    }
    
    private double getFollowRange()
    {
      AttributeInstance attributeInstance = blaze.getAttributeInstance(GenericAttributes.FOLLOW_RANGE);
      // Falls back to 16.0 when the blaze has no follow-range attribute.
      return attributeInstance == null ? 16.0D : attributeInstance.getValue();
    }
  }
