package su.quanezo.combatpets.nms.v1_13_R2;

import net.minecraft.server.v1_13_R2.ControllerMove;
import net.minecraft.server.v1_13_R2.EntityGhast;
import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.PathfinderGoal;

/**
 * Sends the ghast to a fixed point 4 blocks up and 4 blocks toward -X and -Z from the owner.
 */
public class PathFinderGoalGhastIdleMove extends PathfinderGoal {
    private final EntityGhast ghast;
    private EntityPlayer player;

    public PathFinderGoalGhastIdleMove(EntityGhast entityghast, EntityPlayer player) {
        this.ghast = entityghast;
        this.player = player;
        this.a(1);
    }

    @Override
    public boolean a() {
        ControllerMove controllermove = this.ghast.getControllerMove();

        if (!controllermove.b()) {
            return true;
        } else {
            double d0 = controllermove.d() - this.ghast.locX;
            double d1 = controllermove.e() - this.ghast.locY;
            double d2 = controllermove.f() - this.ghast.locZ;
            double d3 = d0 * d0 + d1 * d1 + d2 * d2;

            // It re-targets when there is no pending move, when within 1 block of the target, or
            // when more than 60 blocks away (3600 = 60²).
            return d3 < 1.0D || d3 > 3600.0D;
        }
    }

    @Override
    public boolean b() {
        // It never continues, so c() re-targets on each fresh start.
        return false;
    }

    @Override
    public void c() {
        double d0 = this.player.locX - 4;
        double d1 = this.player.locY + 4;
        double d2 = this.player.locZ - 4;

        this.ghast.getControllerMove().a(d0, d1, d2, 1.0D);
    }
}
