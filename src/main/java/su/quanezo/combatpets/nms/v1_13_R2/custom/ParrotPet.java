/*
 * Parrot entity with two constructors that both only pass the world to EntityParrot.
 */
package su.quanezo.combatpets.nms.v1_13_R2.custom;

import net.minecraft.server.v1_13_R2.EntityParrot;
import net.minecraft.server.v1_13_R2.World;

public class ParrotPet extends EntityParrot
{
    public ParrotPet(World world)
    {
        super(world);
    }

    public ParrotPet(World world, boolean flying)
    {
        super(world);
    }
}
