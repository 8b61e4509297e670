/*
 * Bat entity that gets flying navigation, stays awake and moves at speed 0.5 when built with its
 * two-argument constructor, and whose tick pushes it upward whenever the block beneath it is
 * solid.
 */
package su.quanezo.combatpets.nms.v1_13_R2.custom;

import net.minecraft.server.v1_13_R2.EntityBat;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.World;

import su.quanezo.combatpets.nms.v1_13_R2.NavigatorFly;

public class BatPet extends EntityBat
{
    public BatPet(World world)
    {
        super(world);
    }

    public BatPet(World world, boolean flying)
    {
        super(world);
        this.navigation = new NavigatorFly(this, this.world);
        setAsleep(false);
        getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.5D);
    }

    /**
     * Replaces the bat's own tick logic without calling it, so only this upward nudge runs.
     */
    protected void mobTick() {
        if (getBukkitEntity().getLocation().getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().isSolid())
            this.motY += 0.20000000298023224D;
    }
}
