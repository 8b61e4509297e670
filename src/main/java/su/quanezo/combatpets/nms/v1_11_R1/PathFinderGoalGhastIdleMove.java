/*
 * Keeps a ghast hovering near its player. a() starts the goal when the move controller's a() is
 * false or its point lies outside the 1 to 60 block band, and c() then sends the controller to a
 * spot offset from the player's current position.
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import net.minecraft.server.v1_11_R1.ControllerMove;
import net.minecraft.server.v1_11_R1.EntityGhast;
import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.PathfinderGoal;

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
        double dX = controllermove.d() - this.ghast.locX;
        double dY = controllermove.e() - this.ghast.locY;
        double dZ = controllermove.f() - this.ghast.locZ;
        double distanceSquared = dX * dX + dY * dY + dZ * dZ;
        // This is the squared distance to the controller's point. The goal restarts when that is
        // under 1 (within 1 block) or over 3600 (beyond 60 blocks).
        return distanceSquared < 1.0 || distanceSquared > 3600.0;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void c() {
        // The point is 4 lower on x and z and 4 higher on y than the player, e.g. a player at
        // (100, 64, 100) gives (96, 68, 96), requested at speed 1.0.
        double x = this.player.locX - 4;
        double y = this.player.locY + 4;
        double z = this.player.locZ - 4;
        this.ghast.getControllerMove().a(x, y, z, 1.0);
    }
}
