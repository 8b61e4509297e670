/*
 * Sends a ghast pet's move controller to a point 4 less than the owner's X and Z and 4 above its
 * Y, at speed 1.0; an owner at (100, 64, 100) gives (96, 68, 96).
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import net.minecraft.server.v1_12_R1.ControllerMove;
import net.minecraft.server.v1_12_R1.EntityGhast;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.PathfinderGoal;

public class PathFinderGoalGhastIdleMove extends PathfinderGoal {
    private final EntityGhast ghast;
    private EntityPlayer player;

    public PathFinderGoalGhastIdleMove(EntityGhast entityghast, EntityPlayer entityPlayer) {
        this.ghast = entityghast;
        this.player = entityPlayer;
        this.a(1);
    }

    public boolean a() {
        ControllerMove controllermove = this.ghast.getControllerMove();

        if (!controllermove.b()) {
            return true;
        } else {
            double dX = controllermove.d() - this.ghast.locX;
            double dY = controllermove.e() - this.ghast.locY;
            double dZ = controllermove.f() - this.ghast.locZ;
            double distanceSquared = dX * dX + dY * dY + dZ * dZ;

            // Besides when controllermove.b() is false, a() holds when the stored target point
            // lies under 1 or over 60 blocks away, compared as the squares 1 and 3600.
            return distanceSquared < 1.0D || distanceSquared > 3600.0D;
        }
    }

    public boolean b() {
        return false;
    }

    public void c() {
        double x = player.locX - 4.0D;
        double y = player.locY + 4.0D;
        double z = player.locZ - 4.0D;

        this.ghast.getControllerMove().a(x, y, z, 1.0D);

    }
}
