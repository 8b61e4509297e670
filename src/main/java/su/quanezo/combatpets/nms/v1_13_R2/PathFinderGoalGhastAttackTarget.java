/*
 * Makes a ghast fire large fireballs at its goal target on a charge cycle. a() starts the goal
 * whenever a target exists, and c() resets the counter. Each e() call counts attackTime up while
 * the target passes the h test against 4096 (64 squared) and is in line of sight, and counts it
 * down otherwise. At 10 the method plays world event 1015. At 20 it launches a fireball and sets
 * the counter to -10, so later shots come 30 calls apart. The ghast's a flag receives whether
 * attackTime exceeds 10; d() sets it to false.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import net.minecraft.server.v1_13_R2.BlockPosition;
import net.minecraft.server.v1_13_R2.EntityGhast;
import net.minecraft.server.v1_13_R2.EntityLargeFireball;
import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.PathfinderGoal;
import net.minecraft.server.v1_13_R2.Vec3D;
import net.minecraft.server.v1_13_R2.World;

public class PathFinderGoalGhastAttackTarget extends PathfinderGoal {
    private final EntityGhast ghast;
    /**
     * Charge counter. It can go negative after a shot and only counts back down toward 0 while the
     * target is out of sight.
     */
    public int attackTime;

    public PathFinderGoalGhastAttackTarget(EntityGhast entityghast) {
        this.ghast = entityghast;
    }

    @Override
    public boolean a() {
        if (this.ghast.getGoalTarget() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void c() {
        this.attackTime = 0;
    }

    @Override
    public void d() {
        this.ghast.a(false);
    }

    @Override
    public void e() {
        EntityLiving entityliving = this.ghast.getGoalTarget();
        if (entityliving == null) {
            return;
        }

        if (entityliving.h(this.ghast) < 4096.0D && this.ghast.hasLineOfSight(entityliving)) {
            World world = this.ghast.world;
            ++this.attackTime;
            if (this.attackTime == 10) {
                world.a(null, 1015, new BlockPosition(this.ghast), 0);
            }

            if (this.attackTime == 20) {
                // The fireball starts 4 blocks out along f(1.0F) horizontally, and the aim is
                // taken from that point rather than from the ghast's centre.
                Vec3D vec3d = this.ghast.f(1.0F);
                double dX = entityliving.locX - (this.ghast.locX + vec3d.x * 4.0D);
                // Aims at the target's vertical middle (bottom plus half of length) from the spawn
                // height set below (ghast y plus half of length plus 0.5).
                double dY = entityliving.getBoundingBox().b + (double) (entityliving.length / 2.0F) - (0.5D + this.ghast.locY + (double) (this.ghast.length / 2.0F));
                double dZ = entityliving.locZ - (this.ghast.locZ + vec3d.z * 4.0D);
                world.a(null, 1016, new BlockPosition(this.ghast), 0);
                EntityLargeFireball entitylargefireball = new EntityLargeFireball(world, this.ghast, dX, dY, dZ);
                // The ghast's power becomes the explosion yield, and the same value is copied into
                // bukkitYield.
                entitylargefireball.bukkitYield = (entitylargefireball.yield = this.ghast.getPower());
                entitylargefireball.locX = (this.ghast.locX + vec3d.x * 4.0D);
                entitylargefireball.locY = (this.ghast.locY + (double) (this.ghast.length / 2.0F) + 0.5D);
                entitylargefireball.locZ = (this.ghast.locZ + vec3d.z * 4.0D);
                world.addEntity(entitylargefireball);
                this.attackTime = -10;
            }
        } else if (this.attackTime > 0) {
            // Without sight the charge decays by one per call but never goes below 0. A negative
            // post-shot value stays as it is until the target is seen again.
            --this.attackTime;
        }

        this.ghast.a(this.attackTime > 10);
    }
}
