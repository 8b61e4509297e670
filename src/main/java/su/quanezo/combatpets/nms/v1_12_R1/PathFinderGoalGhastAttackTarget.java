/*
 * Makes a ghast pet fire large fireballs at its goal target on a charge counter. a() holds only
 * while a goal target is set, c() zeroes chargeTicks, and d() calls ghast.a(false). Each e() call
 * counts chargeTicks up while the target's h(ghast) is under 4096 and the ghast has line of sight,
 * and otherwise counts it down only while it is positive; ghast.a then receives whether the count
 * exceeds 10.
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.EntityGhast;
import net.minecraft.server.v1_12_R1.EntityHuman;
import net.minecraft.server.v1_12_R1.EntityLargeFireball;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.PathfinderGoal;
import net.minecraft.server.v1_12_R1.Vec3D;
import net.minecraft.server.v1_12_R1.World;

public class PathFinderGoalGhastAttackTarget extends PathfinderGoal {
    private final EntityGhast ghast;
    /**
     * Runs from −10 to 20: world event 1015 at 10, a shot at 20, then −10, so with a steady sight
     * line shots come 30 calls apart.
     */
    public int chargeTicks;

    public PathFinderGoalGhastAttackTarget(EntityGhast entityghast) {
        this.ghast = entityghast;
    }

    public boolean a() {
        if (this.ghast.getGoalTarget() != null) return true;
        else return false;
    }

    public void c() {
        this.chargeTicks = 0;
    }

    public void d() {
        this.ghast.a(false);
    }

    @Override
    public void e() {
        EntityLiving entityliving = this.ghast.getGoalTarget();

        if (entityliving == null) return;

        if (entityliving.h(this.ghast) < 4096.0D && this.ghast.hasLineOfSight(entityliving)) {
            World world = this.ghast.world;

            ++this.chargeTicks;
            if (this.chargeTicks == 10) {
                world.a((EntityHuman) null, 1015, new BlockPosition(this.ghast), 0);
            }

            if (this.chargeTicks == 20) {
                Vec3D vec3d = this.ghast.e(1.0F);
                double dX = entityliving.locX - (this.ghast.locX + vec3d.x * 4.0D);
                // The spawn point sits 4 × vec3d ahead in X and Z and 0.5 above the ghast's
                // middle; dX, dY and dZ aim from it at the middle of the target's box.
                double dY = entityliving.getBoundingBox().b + (double) (entityliving.length / 2.0F) - (0.5D + this.ghast.locY + (double) (this.ghast.length / 2.0F));
                double dZ = entityliving.locZ - (this.ghast.locZ + vec3d.z * 4.0D);

                world.a((EntityHuman) null, 1016, new BlockPosition(this.ghast), 0);
                EntityLargeFireball entitylargefireball = new EntityLargeFireball(world, this.ghast, dX, dY, dZ);

                entitylargefireball.bukkitYield = entitylargefireball.yield = this.ghast.getPower();
                entitylargefireball.locX = this.ghast.locX + vec3d.x * 4.0D;
                entitylargefireball.locY = this.ghast.locY + (double) (this.ghast.length / 2.0F) + 0.5D;
                entitylargefireball.locZ = this.ghast.locZ + vec3d.z * 4.0D;
                world.addEntity(entitylargefireball);
                this.chargeTicks = -10;
            }
        } else if (this.chargeTicks > 0) {
            --this.chargeTicks;
        }

        this.ghast.a(this.chargeTicks > 10);
    }
}
