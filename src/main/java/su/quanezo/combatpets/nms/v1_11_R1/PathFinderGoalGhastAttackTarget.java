/*
 * Fires large fireballs at the ghast's goal target. The goal holds while any target exists; each
 * e() call counts attackTicks up while the target passes the h() threshold and is in sight, plays
 * world event 1015 at 10 and launches a fireball at 20. After a shot the counter restarts at -10,
 * and out of sight positive counts fall back toward zero.
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import net.minecraft.server.v1_11_R1.BlockPosition;
import net.minecraft.server.v1_11_R1.EntityGhast;
import net.minecraft.server.v1_11_R1.EntityLargeFireball;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.PathfinderGoal;
import net.minecraft.server.v1_11_R1.Vec3D;
import net.minecraft.server.v1_11_R1.World;

public class PathFinderGoalGhastAttackTarget
        extends PathfinderGoal {
    private final EntityGhast ghast;
    /**
     * Reset to 0 by c(); ghast.a receives true while it exceeds 10.
     */
    public int attackTicks;

    public PathFinderGoalGhastAttackTarget(EntityGhast ghast) {
        this.ghast = ghast;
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
        this.attackTicks = 0;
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
        if (entityliving.h(this.ghast) < 4096.0 && this.ghast.hasLineOfSight(entityliving)) {
            World world = this.ghast.world;
            this.attackTicks++;
            if (this.attackTicks == 10) {
                world.a(null, 1015, new BlockPosition(this.ghast), 0);
            }
            if (this.attackTicks == 20) {
                Vec3D vec3d = this.ghast.f(1.0f);
                double dX = entityliving.locX - (this.ghast.locX + vec3d.x * 4.0);
                // Aim runs from a point 4 blocks along ghast.f(1.0f), at the ghast's mid-height
                // plus 0.5, to the target's mid-height; the fireball's start position below uses
                // the same offsets.
                double dY = entityliving.getBoundingBox().b + (double) (entityliving.length / 2.0f) - (0.5 + this.ghast.locY + (double) (this.ghast.length / 2.0f));
                double dZ = entityliving.locZ - (this.ghast.locZ + vec3d.z * 4.0);
                world.a(null, 1016, new BlockPosition(this.ghast), 0);
                EntityLargeFireball entitylargefireball = new EntityLargeFireball(world, this.ghast, dX, dY, dZ);
                // Both yield fields take the ghast's getPower() value.
                entitylargefireball.bukkitYield = entitylargefireball.yield = this.ghast.getPower();
                entitylargefireball.locX = this.ghast.locX + vec3d.x * 4.0;
                entitylargefireball.locY = this.ghast.locY + (double) (this.ghast.length / 2.0f) + 0.5;
                entitylargefireball.locZ = this.ghast.locZ + vec3d.z * 4.0;
                world.addEntity(entitylargefireball);
                // Restarting at -10 means the next shot needs 30 more in-sight calls instead of
                // 20.
                this.attackTicks = -10;
            }
        } else if (this.attackTicks > 0) {
            // Only positive counts decay, so a negative post-shot value stays until sight returns.
            this.attackTicks--;
        }
        this.ghast.a(this.attackTicks > 10);
    }
}
