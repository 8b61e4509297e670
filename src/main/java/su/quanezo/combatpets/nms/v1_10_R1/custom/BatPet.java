/*
 * Bat pet whose two-argument constructor swaps in a NavigatorFly, keeps the bat awake and sets its
 * movement speed to 0.5. Its M override lifts the bat when the block below it is solid.
 */
package su.quanezo.combatpets.nms.v1_10_R1.custom;

import net.minecraft.server.v1_10_R1.EntityBat;
import net.minecraft.server.v1_10_R1.GenericAttributes;
import net.minecraft.server.v1_10_R1.World;

import su.quanezo.combatpets.nms.v1_10_R1.NavigatorFly;

public class BatPet extends EntityBat
{
    public BatPet(World world) {
        super(world);
    }
    
    public BatPet(World world, boolean flying) {
    	super(world);
	    this.navigation = new NavigatorFly(this, this.world);
	    this.setAsleep(false);
		this.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.5D);
    }

    
    protected void M() {
		if (this.getBukkitEntity().getLocation().getBlock().getLocation().add(0, -1, 0).getBlock().getType().isSolid()) {
			// The float 0.2f widens to about 0.20000000298, the same value that GhastPet adds as a
			// double.
			this.motY += 0.2f;
		}
	}
}
