package su.quanezo.combatpets.nms.v1_11_R1;

import net.minecraft.server.v1_11_R1.ControllerMove;
import net.minecraft.server.v1_11_R1.EntityGhast;
import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.PathfinderGoal;

/**
 * Sends the ghast to a point offset by (-4, +4, -4) from the owner's position when c() runs.
 */
public class PathFinderGoalGhastIdleMove
        extends PathfinderGoal {
    private final EntityGhast ghast;
    private EntityPlayer player;

    public PathFinderGoalGhastIdleMove(EntityGhast ghast, EntityPlayer player) {
        this.ghast = ghast;
        this.player = player;
        this.a(1);
    }

    @Override
    public boolean a() {
        ControllerMove controllermove = this.ghast.getControllerMove();
        if (!controllermove.a()) {
            return true;
        }
        double d0 = controllermove.d() - this.ghast.locX;
        double d1 = controllermove.e() - this.ghast.locY;
        double d2 = controllermove.f() - this.ghast.locZ;
        double d3 = d0 * d0 + d1 * d1 + d2 * d2;
        // d3 is the squared distance to the controller's point. The goal restarts when that is
        // under 1 (within 1 block) or over 3600 (beyond 60 blocks).
        return d3 < 1.0 || d3 > 3600.0;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void c() {
        double d0 = this.player.locX - 4;
        double d1 = this.player.locY + 4;
        double d2 = this.player.locZ - 4;
        this.ghast.getControllerMove().a(d0, d1, d2, 1.0);
    }
}
