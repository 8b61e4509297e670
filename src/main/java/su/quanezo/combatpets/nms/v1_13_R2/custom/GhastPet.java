/*
 * Ghast entity whose two-argument constructor swaps in flying navigation and a plain
 * ControllerMove and sets movement speed to 0.5, and whose tick lifts it when it stands on a solid
 * block.
 */
package su.quanezo.combatpets.nms.v1_13_R2.custom;

import net.minecraft.server.v1_13_R2.ControllerMove;
import net.minecraft.server.v1_13_R2.EntityGhast;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.World;

import su.quanezo.combatpets.nms.v1_13_R2.NavigatorFly;

public class GhastPet extends EntityGhast
{
    public GhastPet(World world)
    {
        super(world);
    }

    public GhastPet(World world, boolean flying)
    {
        super(world);
        this.navigation = new NavigatorFly(this, this.world);
        this.moveController = new ControllerMove(this);
        getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.5D);
    }

    /**
     * Overrides the ghast's own tick without calling it, so only this upward nudge runs here.
     */
    protected void mobTick() {
        if (getBukkitEntity().getLocation().getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().isSolid())
            this.motY += 0.20000000298023224D;
    }
}
