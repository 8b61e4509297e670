/*
 * Sets the slime's move target near its player while it has no goal target. a() holds only when
 * there is no target and the slime is on the ground, in water, passes the ax test or is
 * levitating. Each e() call then points the move controller 4 above the player and 4 lower on both
 * x and z, at speed 1.0.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.EntitySlime;
import net.minecraft.server.v1_13_R2.MobEffects;
import net.minecraft.server.v1_13_R2.PathfinderGoal;

public class PathFinderGoalSlimeRandomDirection extends PathfinderGoal {
    private final EntitySlime slime;
    private EntityPlayer player;

    public PathFinderGoalSlimeRandomDirection(EntitySlime slime, EntityPlayer player) {
        this.slime = slime;
        this.player = player;
        this.a(2);
    }

    @Override
    public boolean a() {
        return slime.getGoalTarget() == null && (slime.onGround || slime.isInWater() || slime.ax() || slime.hasEffect(MobEffects.LEVITATION));
    }

    @Override
    public void e() {
        double x = this.player.locX - 4;
        double y = this.player.locY + 4;
        double z = this.player.locZ - 4;

        slime.getControllerMove().a(x, y, z, 1.0D);
    }
}
