/*
 * Picks idle hover points for a ghast pet around its owner. a() holds when the move controller's
 * a() is false or its target lies within 1 block or beyond 60 blocks, since 3600 is 60 squared.
 * c() then sets the target 4 blocks above the player and 4 blocks lower on x and z, at speed 1.0,
 * and b() returns false.
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import net.minecraft.server.v1_10_R1.ControllerMove;
import net.minecraft.server.v1_10_R1.EntityGhast;
import net.minecraft.server.v1_10_R1.EntityPlayer;
import net.minecraft.server.v1_10_R1.PathfinderGoal;

public class PathFinderGoalGhastIdleMove extends PathfinderGoal {

    private final EntityGhast ghast;
    private EntityPlayer player;

    public PathFinderGoalGhastIdleMove(EntityGhast ghast, EntityPlayer player) {
        this.ghast = ghast;
        this.player = player;
        this.a(1);
    }

    public boolean a() {
        ControllerMove controllerMove = this.ghast.getControllerMove();

        if (!controllerMove.a()) {
            return true;
        } else {
            double dX = controllerMove.d() - this.ghast.locX;
            double dY = controllerMove.e() - this.ghast.locY;
            double dZ = controllerMove.f() - this.ghast.locZ;
            double distanceSquared = dX * dX + dY * dY + dZ * dZ;

            // Example: a target 2 blocks away gives 4, so a() is false; one 70 blocks away gives
            // 4900 and true.
            return distanceSquared < 1.0D || distanceSquared > 3600.0D;
        }
    }

    public boolean b() {
        return false;
    }

    public void c() {
        double x = this.player.locX - 4.0D;
        double y = this.player.locY + 4.0D;
        double z = this.player.locZ - 4.0D;

        this.ghast.getControllerMove().a(x, y, z, 1.0D);
    }
}
