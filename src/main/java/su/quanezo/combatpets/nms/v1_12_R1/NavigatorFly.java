package su.quanezo.combatpets.nms.v1_12_R1;

import net.minecraft.server.v1_12_R1.EntityInsentient;
import net.minecraft.server.v1_12_R1.NavigationFlying;
import net.minecraft.server.v1_12_R1.World;

/**
 * Flying navigator shared by the flying pets. Its b() returns true whatever the entity's state.
 */
public class NavigatorFly extends NavigationFlying {

    public NavigatorFly(EntityInsentient entityinsentient, World world) {
        super(entityinsentient, world);
    }
    protected boolean b() {
        return true;
    }
}
