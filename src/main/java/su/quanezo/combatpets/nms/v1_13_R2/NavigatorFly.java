/*
 * NavigationFlying subclass whose only change is that b() always returns true.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import net.minecraft.server.v1_13_R2.EntityInsentient;
import net.minecraft.server.v1_13_R2.NavigationFlying;
import net.minecraft.server.v1_13_R2.World;

public class NavigatorFly extends NavigationFlying
{
    public NavigatorFly(EntityInsentient entity, World world) 
    {
        super(entity, world);
    }
    
    protected boolean b()
    {
        return true;
    }
}
