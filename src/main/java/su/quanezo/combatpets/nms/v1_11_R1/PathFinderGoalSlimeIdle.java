/*
 * Moves a slime-type pet back toward its owner. a() starts the goal when the owner is non-null,
 * alive and entity.h(owner) exceeds the stored squared distance. Each e() call faces the owner,
 * rotates the slime move controller through a reflected method and navigates to the owner at
 * speed, while d() calls the navigation's o().
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import java.lang.reflect.Method;

import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.EntitySlime;
import net.minecraft.server.v1_11_R1.PathfinderGoal;

public class PathFinderGoalSlimeIdle extends PathfinderGoal {

    private EntityInsentient entity;
    private EntityPlayer owner;
    private double speed;
    private float distanceSquared;
    private static Method controllerRotate = null;

    static {
        try {
            // Found as a(float, boolean) on the first nested class of EntitySlime; if lookup fails
            // the error is printed and the field stays null, so each later invoke throws inside
            // e()'s catch.
            PathFinderGoalSlimeIdle.controllerRotate = EntitySlime.class.getDeclaredClasses()[0].getDeclaredMethod("a", new Class[]{Float.TYPE, Boolean.TYPE});
            PathFinderGoalSlimeIdle.controllerRotate.setAccessible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PathFinderGoalSlimeIdle(final EntityInsentient entity, final EntityPlayer owner, final double speed, final float distance) {
        this.entity = entity;
        this.speed = speed;
        this.owner = owner;
        // Squared once here, e.g. distance 4 gives 16, as the threshold a() compares against.
        this.distanceSquared = distance * distance;
        this.a(3);
    }

    @Override
    public boolean a() {
        return this.owner != null && this.owner.isAlive() && this.entity.h(this.owner) > this.distanceSquared;
    }

    @Override
    public void d() {
        this.entity.getNavigation().o();
    }

    @Override
    public void e() {
        this.entity.a(this.owner, 10.0f, 10.0f);
        try {
            PathFinderGoalSlimeIdle.controllerRotate.invoke(this.entity.getControllerMove(), this.entity.yaw, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.entity.getNavigation().a(this.owner, this.speed);
    }
}
