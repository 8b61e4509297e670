/*
 * Ghast pet whose two-argument constructor installs a NavigatorFly, a fresh ControllerMove and a
 * movement speed of 0.5. Its M override adds upward motion whenever the block under the ghast's
 * own block is solid.
 */
package su.quanezo.combatpets.nms.v1_10_R1.custom;

import net.minecraft.server.v1_10_R1.ControllerMove;
import net.minecraft.server.v1_10_R1.EntityGhast;
import net.minecraft.server.v1_10_R1.GenericAttributes;
import net.minecraft.server.v1_10_R1.World;

import su.quanezo.combatpets.nms.v1_10_R1.NavigatorFly;

public class GhastPet extends EntityGhast
{
    public GhastPet(World world) {
		super(world);
	}
    
    public GhastPet(World world, boolean flying) {
        super(world);
        this.navigation = new NavigatorFly(this, this.world);
        this.moveController = new ControllerMove(this);
        this.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.5D);
    }
        
    
    protected void M() {
		// Example: an entity standing at y 64.7 is in the block at y 64, so the block at y 63 is
		// checked.
		if (this.getBukkitEntity().getLocation().getBlock().getLocation().add(0, -1, 0).getBlock().getType().isSolid()) {
			this.motY += 0.20000000298023224D;
		}
	}
}
