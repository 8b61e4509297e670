/*
 * Pathfinder goal for a blaze that fights its goal target, running while that target is non-null
 * and alive. Starting it resets the burst counter; stopping it calls blaze.a(false). Each tick e()
 * lowers a shared cooldown, then picks one of three cases by squared distance: a melee hit when
 * close, fireball bursts within follow range, or moving toward the target when farther away.
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import net.minecraft.server.v1_10_R1.AttributeInstance;
import net.minecraft.server.v1_10_R1.BlockPosition;
import net.minecraft.server.v1_10_R1.EntityBlaze;
import net.minecraft.server.v1_10_R1.EntityLiving;
import net.minecraft.server.v1_10_R1.EntitySmallFireball;
import net.minecraft.server.v1_10_R1.GenericAttributes;
import net.minecraft.server.v1_10_R1.MathHelper;
import net.minecraft.server.v1_10_R1.PathfinderGoal;

public class PathFinderGoalBlazeFireball extends PathfinderGoal {

    private final EntityBlaze blaze;
    private int burstCount;
    /**
     * Counts down once per e() call with no lower bound, so after a long wait the next attack
     * fires at once.
     */
    private int attackCooldown;

    public PathFinderGoalBlazeFireball(EntityBlaze blaze) 
    {
        this.blaze = blaze;
        this.a(3);
    }

    @Override
    public boolean a() 
    {
        EntityLiving target = this.blaze.getGoalTarget();
        return target != null && target.isAlive() ? true : false;
    }

    @Override
    public void c()
    {
        this.burstCount = 0;
    }

    @Override
    public void d() 
    {
        this.blaze.a(false);
    }

    @Override
    public void e()
    {
        this.attackCooldown--;
        EntityLiving target = this.blaze.getGoalTarget();
        if(target == null) { return;}
        double distanceSq = blaze.h(target);
        // A squared distance under 4 means the target is within 2 blocks.
        if (distanceSq < 4.0D) 
        {
            if (this.attackCooldown <= 0) 
            {
                this.attackCooldown = 20;
                this.blaze.B(target);
            }

            this.blaze.getControllerMove().a(target.locX, target.locY, target.locZ, 1.0D);
        } 
        else if (distanceSq < this.getFollowRange() * this.getFollowRange()) 
        {
            double dx = target.locX - this.blaze.locX;
            // Vertical aim runs from the blaze's mid-height to the bottom of the target's bounding
            // box plus half the target's length.
            double dy = target.getBoundingBox().b + target.length / 2.0F - (this.blaze.locY + this.blaze.length / 2.0F);
            double dz = target.locZ - this.blaze.locZ;
            
            if (this.attackCooldown <= 0) 
            {
            	
                // Burst trace: count 1 only starts the wind-up (20 ticks, a(true)); counts 2, 3
                // and 4 each fire one fireball, 6 ticks apart; count 5 resets to 0 before the fire
                // check, so it fires nothing and waits 25 ticks. That gives three fireballs per
                // cycle.
                ++this.burstCount;
                if (this.burstCount == 1) 
                {
                    this.attackCooldown = 20;
                    this.blaze.a(true);
                } 
                else if (this.burstCount <= 4) 
                {
                    this.attackCooldown = 6;
                } 
                else 
                {
                    this.attackCooldown = 25;
                    this.burstCount = 0;
                    this.blaze.a(false);
                }

                if (this.burstCount > 1) 
                {
                    // Spread is derived from the distance; Gaussian noise scaled by it shifts the
                    // x and z aim only.
                    float spread = MathHelper.c(MathHelper.sqrt(distanceSq)) * 0.5F;
                    this.blaze.world.a(null, 1018, new BlockPosition((int) this.blaze.locX, (int) this.blaze.locY, (int) this.blaze.locZ), 0);

                    for (int i = 0; i < 1; ++i) 
                    {
                        EntitySmallFireball fireball = new EntitySmallFireball(this.blaze.world, this.blaze, dx + this.blaze.getRandom().nextGaussian() * spread, dy, dz + this.blaze.getRandom().nextGaussian() * spread);
                        // Each fireball starts half a block above the blaze's mid-height.
                        fireball.locY = this.blaze.locY + this.blaze.length / 2.0F + 0.5D;
                        this.blaze.world.addEntity(fireball);
                    }
                }
            }            
            this.blaze.getControllerLook().a(target, 10.0F, 10.0F);
        } 
        else 
        {
        	this.blaze.getNavigation().o();
            this.blaze.getControllerMove().a(target.locX, target.locY, target.locZ, 1.0D);
        }

        super.e();
    }

    private double getFollowRange() 
    {
        AttributeInstance followRange = this.blaze.getAttributeInstance(GenericAttributes.FOLLOW_RANGE);
        // Falls back to 16 blocks when the blaze has no follow-range attribute.
        return followRange == null ? 16.0D : followRange.getValue();
    }
}
