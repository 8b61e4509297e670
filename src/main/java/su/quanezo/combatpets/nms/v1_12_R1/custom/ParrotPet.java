/*
 * Parrot pet that adds no behaviour: both constructors only pass the world on to the EntityParrot
 * constructor.
 */
package su.quanezo.combatpets.nms.v1_12_R1.custom;

import net.minecraft.server.v1_12_R1.EntityParrot;
import net.minecraft.server.v1_12_R1.World;

public class ParrotPet extends EntityParrot{
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	public ParrotPet(World world) 
	{
		super(world);
	}
	
	public ParrotPet(World world, boolean flying) 
	{
		super(world);
	}
}
