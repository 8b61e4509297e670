/*
 * Walks an owner's pet toward the owner once it is beyond a set distance. The static block uses
 * reflection to find a method a(float, boolean) on the first nested class of EntitySlime. e()
 * invokes it on the move controller with the entity's yaw, after facing the owner and before
 * pathing at speed. a() decides when to start, and d() calls the navigation's p. If the reflective
 * lookup fails, the invoke in e() throws, is caught and printed, and navigation still runs.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import java.lang.reflect.Method;

import net.minecraft.server.v1_13_R2.EntityInsentient;
import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.EntitySlime;
import net.minecraft.server.v1_13_R2.PathfinderGoal;

public class PathFinderGoalSlimeIdle extends PathfinderGoal {
    private EntityInsentient entity;
    private EntityPlayer owner;
    private double speed;
    private float distanceSquared;
    private static Method controllerRotate;

    static {
        try {
            controllerRotate = EntitySlime.class.getDeclaredClasses()[0].getDeclaredMethod("a", Float.TYPE, Boolean.TYPE);
            controllerRotate.setAccessible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PathFinderGoalSlimeIdle(EntityInsentient entity, EntityPlayer owner, double speed, float distance) {
        this.entity = entity;
        this.speed = speed;
        this.owner = owner;
        // Squared once here so a() compares h against it directly. Example: a distance of 5 is
        // stored as 25.
        this.distanceSquared = distance * distance;
        this.a(3);
    }

    public boolean a() {
        // A missing or dead owner never starts the goal, whatever the distance.
        return this.owner == null || !owner.isAlive() ? false : this.entity.h(this.owner) > this.distanceSquared;
    }

    public void d() {
        this.entity.getNavigation().p();
    }

    public void e() {
        this.entity.a(this.owner, 10.0F, 10.0F);
        try {
            controllerRotate.invoke(this.entity.getControllerMove(), this.entity.yaw, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.entity.getNavigation().a(this.owner, this.speed);
    }
}
