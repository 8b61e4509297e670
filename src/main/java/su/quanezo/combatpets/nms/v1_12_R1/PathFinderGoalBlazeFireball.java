/*
 * Pathfinder goal that makes a blaze fight its current target according to distance. a() lets it
 * run only while the target exists and is alive, c() resets the burst counter when it starts, and
 * d() clears the blaze's a flag when it stops. Each e() tick lowers the cooldown, then hits at
 * close range, fires small-fireball bursts within follow range, or moves straight toward a farther
 * target.
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import net.minecraft.server.v1_12_R1.AttributeInstance;
import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.EntityBlaze;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.EntitySmallFireball;
import net.minecraft.server.v1_12_R1.GenericAttributes;
import net.minecraft.server.v1_12_R1.MathHelper;
import net.minecraft.server.v1_12_R1.PathfinderGoal;

public class PathFinderGoalBlazeFireball extends PathfinderGoal {
    private final EntityBlaze blaze;
    private int burstCount;
    private int cooldown;

    public PathFinderGoalBlazeFireball(EntityBlaze blaze) {
        this.blaze = blaze;
        this.a(3);
    }

    @Override
    public boolean a() {
        EntityLiving entityliving = this.blaze.getGoalTarget();
        return entityliving != null && entityliving.isAlive();
    }

    public void c() {
        this.burstCount = 0;
    }

    public void d() {
        this.blaze.a(false);
    }

    @Override
    public void e() {
        --this.cooldown;
        EntityLiving entityliving = this.blaze.getGoalTarget();

        if (entityliving == null) {
            return;
        }
        // distanceSq is compared with the squared follow range, so it is a squared distance. The
        // bound 4.0 means within 2 blocks.
        double distanceSq = this.blaze.h(entityliving);

        // At close range, B is called on the target at most once per 20-tick cooldown, while the
        // move controller keeps heading toward it.
        if (distanceSq < 4.0D) {
            if (this.cooldown <= 0) {
                this.cooldown = 20;
                this.blaze.B(entityliving);
            }

            this.blaze.getControllerMove().a(entityliving.locX, entityliving.locY, entityliving.locZ, 1.0D);
        } else if (distanceSq < this.getFollowRange() * this.getFollowRange()) {
            double dx = entityliving.locX - this.blaze.locX;
            double dy = entityliving.getBoundingBox().b + (double) (entityliving.length / 2.0F) - (this.blaze.locY + (double) (this.blaze.length / 2.0F));
            double dz = entityliving.locZ - this.blaze.locZ;

            if (this.cooldown <= 0) {
                // Counting the ticks where cooldown has run out: count 1 sets the flag and waits
                // 20. Counts 2 to 4 each fire one fireball, 6 ticks apart. Count 5 waits 25,
                // resets to 0 and clears the flag without firing, so each cycle fires three.
                ++this.burstCount;
                if (this.burstCount == 1) {
                    this.cooldown = 20;
                    this.blaze.a(true);
                } else if (this.burstCount <= 4) {
                    this.cooldown = 6;
                } else {
                    this.cooldown = 25;
                    this.burstCount = 0;
                    this.blaze.a(false);
                }

                if (this.burstCount > 1) {
                    // The spread widens with range: the square root of distanceSq is passed
                    // through MathHelper.c and halved.
                    float spread = MathHelper.c(MathHelper.sqrt(distanceSq)) * 0.5F;

                    // The (int) casts truncate toward zero, so x -1.5 gives -1, not -2.
                    this.blaze.world.a(null, 1018, new BlockPosition((int) this.blaze.locX, (int) this.blaze.locY, (int) this.blaze.locZ), 0);

                    for (int i = 0; i < 1; ++i) {
                        // The Gaussian scatter, scaled by spread, is added to x and z only. The
                        // vertical aim stays exact.
                        EntitySmallFireball entitysmallfireball = new EntitySmallFireball(this.blaze.world, this.blaze, dx + this.blaze.getRandom().nextGaussian() * (double) spread, dy, dz + this.blaze.getRandom().nextGaussian() * (double) spread);

                        // The fireball starts half a block above the blaze's locY plus half its
                        // length.
                        entitysmallfireball.locY = this.blaze.locY + (double) (this.blaze.length / 2.0F) + 0.5D;
                        this.blaze.world.addEntity(entitysmallfireball);
                    }
                }
            }

            this.blaze.getControllerLook().a(entityliving, 10.0F, 10.0F);
        } else {
            this.blaze.getNavigation().p();
            this.blaze.getControllerMove().a(entityliving.locX, entityliving.locY, entityliving.locZ, 1.0D);
        }

        super.e();
    }

    private double getFollowRange() {
        AttributeInstance attributeinstance = this.blaze.getAttributeInstance(GenericAttributes.FOLLOW_RANGE);

        // With no follow-range attribute the range is 16, so fireballs fly when 4 <= distanceSq <
        // 256, which is 2 to 16 blocks.
        return attributeinstance == null ? 16.0D : attributeinstance.getValue();
    }
}
