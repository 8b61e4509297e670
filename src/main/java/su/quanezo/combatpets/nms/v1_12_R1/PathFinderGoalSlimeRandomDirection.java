/*
 * Keeps a slime pet's move controller aimed 4 units under the owner's X and Z and 4 above its Y,
 * at speed 1.0. a() holds only while the slime has no goal target and is on the ground, in water,
 * has au() true or is levitating. e() then resets the point on each call, so the point tracks a
 * moving owner.
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.EntitySlime;
import net.minecraft.server.v1_12_R1.MobEffects;
import net.minecraft.server.v1_12_R1.PathfinderGoal;

public class PathFinderGoalSlimeRandomDirection extends PathfinderGoal {
    private final EntitySlime slime;
    private EntityPlayer player;

    public PathFinderGoalSlimeRandomDirection(EntitySlime entityslime, EntityPlayer entityPlayer) {
        this.slime = entityslime;
        this.player = entityPlayer;
        a(2);
    }

    public boolean a() {
        return (this.slime.getGoalTarget() == null && (this.slime.onGround || this.slime.isInWater() || this.slime.au() || this.slime.hasEffect(MobEffects.LEVITATION)));
    }

    @Override
    public void e() {
        double x = player.locX - 4.0D;
        double y = player.locY + 4.0D;
        double z = player.locZ - 4.0D;
        this.slime.getControllerMove().a(x, y, z, 1.0D);

    }
}
