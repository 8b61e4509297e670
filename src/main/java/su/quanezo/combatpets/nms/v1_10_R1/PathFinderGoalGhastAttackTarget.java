/*
 * Drives a ghast's fireball attack with a call counter. a() holds while a target exists and c()
 * zeroes the counter. e() raises the counter while the target passes the h() check and is in
 * sight, plays world event 1015 at 10, fires at 20 and resets to -10, and otherwise lets a
 * positive counter fall toward 0. Each e() call ends with ghast.a(counter > 10), and d() calls
 * ghast.a(false).
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import net.minecraft.server.v1_10_R1.BlockPosition;
import net.minecraft.server.v1_10_R1.EntityGhast;
import net.minecraft.server.v1_10_R1.EntityHuman;
import net.minecraft.server.v1_10_R1.EntityLargeFireball;
import net.minecraft.server.v1_10_R1.EntityLiving;
import net.minecraft.server.v1_10_R1.PathfinderGoal;
import net.minecraft.server.v1_10_R1.Vec3D;
import net.minecraft.server.v1_10_R1.World;

public class PathFinderGoalGhastAttackTarget extends PathfinderGoal {

    private final EntityGhast ghast;
    /**
     * Set to -10 after a shot, so with the target kept in sight the next shot comes 30 calls
     * later.
     */
    public int attackTimer;

    public PathFinderGoalGhastAttackTarget(EntityGhast ghast) {
        this.ghast = ghast;
    }

    public boolean a() {
        return this.ghast.getGoalTarget() != null;
    }

    public void c() {
        this.attackTimer = 0;
    }

    public void d() {
        this.ghast.a(false);
    }

    public void e() {
        EntityLiving goalTarget = this.ghast.getGoalTarget();

        if (goalTarget == null) {
            return;
        }

        if (goalTarget.h(this.ghast) < 4096.0D && this.ghast.hasLineOfSight(goalTarget)) {
            World world = this.ghast.world;

            ++this.attackTimer;
            if (this.attackTimer == 10) {
                world.a((EntityHuman) null, 1015, new BlockPosition(this.ghast), 0);
            }
            if (this.attackTimer == 20) {
                Vec3D vec3d = this.ghast.f(1.0F);
                // Aim runs from the spawn point, 4 blocks out along f(1.0) horizontally, to the
                // target's vertical middle.
                double dX = goalTarget.locX - (this.ghast.locX + vec3d.x * 4.0D);
                double dY = goalTarget.getBoundingBox().b + (double) (goalTarget.length / 2.0F) - (0.5D + this.ghast.locY + (double) (this.ghast.length / 2.0F));
                double dZ = goalTarget.locZ - (this.ghast.locZ + vec3d.z * 4.0D);

                world.a((EntityHuman) null, 1016, new BlockPosition(this.ghast), 0);
                EntityLargeFireball entitylargefireball = new EntityLargeFireball(world, this.ghast, dX, dY, dZ);
                // Explosion yield comes from the ghast's getPower().
                entitylargefireball.bukkitYield = entitylargefireball.yield = (float) ghast.getPower();
                entitylargefireball.locX = this.ghast.locX + vec3d.x * 4.0D;
                entitylargefireball.locY = this.ghast.locY + (double) (this.ghast.length / 2.0F) + 0.5D;
                entitylargefireball.locZ = this.ghast.locZ + vec3d.z * 4.0D;
                world.addEntity(entitylargefireball);
                this.attackTimer = -10;
            }
        } else if (this.attackTimer > 0) {
            --this.attackTimer;
        }

        this.ghast.a(this.attackTimer > 10);
    }
}
