/*
 * Navigation subclass whose only change is that its b override returns true unconditionally;
 * everything else is inherited from Navigation.
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.Navigation;
import net.minecraft.server.v1_11_R1.World;

public class NavigatorFly extends Navigation
{
	public NavigatorFly(EntityInsentient entityinsentient, World world) {
		super(entityinsentient, world);
	}

	@Override
	protected boolean b() {
		return true;
	}
}
