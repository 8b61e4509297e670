/*
 * Keeps an owned ghast's move target placed near its player. a() starts the goal when the move
 * controller reports false from b(), or when its target point is within 1 block or beyond 60
 * blocks (squared distance under 1 or over 3600). c() then sets a new point 4 above the player and
 * 4 lower on both x and z, at speed 1.0. b() always returns false, so each placement is a one-shot
 * step.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import net.minecraft.server.v1_13_R2.ControllerMove;
import net.minecraft.server.v1_13_R2.EntityGhast;
import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.PathfinderGoal;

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
            double dX = controllermove.d() - this.ghast.locX;
            double dY = controllermove.e() - this.ghast.locY;
            double dZ = controllermove.f() - this.ghast.locZ;
            double distanceSquared = dX * dX + dY * dY + dZ * dZ;

            return distanceSquared < 1.0D || distanceSquared > 3600.0D;
        }
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void c() {
        double x = this.player.locX - 4;
        double y = this.player.locY + 4;
        double z = this.player.locZ - 4;

        this.ghast.getControllerMove().a(x, y, z, 1.0D);
    }
}
