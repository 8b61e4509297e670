/*
 * Walks a pet toward its owner while h(owner) exceeds the squared distance. a() is false for a
 * null or dead owner and within that bound. Each e() call invokes a reflected method, found on the
 * first nested class EntitySlime declares, on the move controller with the entity's yaw and true,
 * then navigates to the owner at speed; d() calls getNavigation().o().
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import java.lang.reflect.Method;

import net.minecraft.server.v1_12_R1.EntityInsentient;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.EntitySlime;
import net.minecraft.server.v1_12_R1.PathfinderGoal;

public class PathFinderGoalSlimeIdle extends PathfinderGoal {
    private EntityInsentient entity;
    private EntityPlayer owner;
    private double speed;
    private float distanceSquared;

    private static Method controllerRotate;

    static {
        try {
            // rotation setter of the slime's own move controller
            controllerRotate = EntitySlime.class.getDeclaredClasses()[0].getDeclaredMethod("a", float.class, boolean.class);
            controllerRotate.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PathFinderGoalSlimeIdle(EntityInsentient entity, EntityPlayer owner, double speed, float distance) {
        this.entity = entity;
        this.speed = speed;
        this.owner = owner;
        // Stored squared, so a distance of 3 is compared as 9 against h(owner).
        distanceSquared = distance * distance;
        a(3);
    }

    public boolean a() {
        if (owner == null || !owner.isAlive()) {
            return false;
        }
        if (entity.h(owner) <= distanceSquared) {
            return false;
        }
        return true;
    }

    public void d() {
        entity.getNavigation().o();
    }

    @Override
    public void e() {
        entity.a(owner, 10.0F, 10.0F);
        try {
            // If the static lookup failed, controllerRotate is null and the NullPointerException
            // is caught and printed here, as is an error from a controller of another class; the
            // navigation below still runs.
            controllerRotate.invoke(entity.getControllerMove(), entity.yaw, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        entity.getNavigation().a(owner, speed);
    }
}
