/*
 * Navigation subclass whose only change is an override of b() that always returns true.
 */
package su.quanezo.combatpets.nms.v1_10_R1;

import net.minecraft.server.v1_10_R1.EntityInsentient;
import net.minecraft.server.v1_10_R1.Navigation;
import net.minecraft.server.v1_10_R1.World;

public class NavigatorFly extends Navigation 
{

    public NavigatorFly(EntityInsentient entity, World world) 
    {
        super(entity, world);
    }

    @Override
    protected boolean b()
    {
        return true;
    }
}
