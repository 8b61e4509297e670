/*
 * Moves a slime pet back toward its owner. A static block finds a(float, boolean) on EntitySlime's
 * first declared nested class by reflection. a() holds when the owner exists, is alive and
 * h(owner) exceeds the squared distance; e() turns toward the owner, invokes that method with the
 * current yaw and true, then navigates to the owner, and d() calls navigation o().
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import java.lang.reflect.Method;

import net.minecraft.server.v1_10_R1.EntityInsentient;
import net.minecraft.server.v1_10_R1.EntityPlayer;
import net.minecraft.server.v1_10_R1.EntitySlime;
import net.minecraft.server.v1_10_R1.PathfinderGoal;

public class PathFinderGoalSlimeIdle extends PathfinderGoal {

    private EntityInsentient entity;
    private EntityPlayer owner;
    private double speed;
    private float distanceSquared;
    private static Method controllerRotate;


    static {
        try {
            controllerRotate = EntitySlime.class.getDeclaredClasses()[0].getDeclaredMethod("a",
                    float.class, boolean.class);
            controllerRotate.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PathFinderGoalSlimeIdle(EntityInsentient entity, EntityPlayer owner, double speed, float distance) {
        this.entity = entity;
        this.speed = speed;
        this.owner = owner;
        // Stored squared for a() to compare against: a distance of 3 becomes 9.
        this.distanceSquared = distance * distance;
        this.a(3);
    }

    @Override
    public boolean a() {
        return (this.owner == null || !owner.isAlive() || this.entity.h(this.owner) <= this.distanceSquared)
                ? false : true;
    }

    @Override
    public void d() {
        this.entity.getNavigation().o();
    }

    @Override
    public void e() {
        this.entity.a(this.owner, 10.0F, 10.0F);

        // If the static lookup failed, controllerRotate is null and invoke throws
        // NullPointerException; the catch prints it and the navigation below still runs.
        try {
            controllerRotate.invoke(this.entity.getControllerMove(), this.entity.yaw,
                    true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.entity.getNavigation().a(this.owner, this.speed);
    }
}
