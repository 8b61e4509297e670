/*
 * Bat pet whose flying constructor swaps in NavigatorFly, keeps the bat awake and sets movement
 * speed to 0.5. Its M override pushes the bat upward whenever the block under its feet is solid.
 */
package su.quanezo.combatpets.nms.v1_12_R1.custom;

import net.minecraft.server.v1_12_R1.EntityBat;
import net.minecraft.server.v1_12_R1.GenericAttributes;
import net.minecraft.server.v1_12_R1.World;

import org.bukkit.Location;

import su.quanezo.combatpets.nms.v1_12_R1.NavigatorFly;

public class BatPet extends EntityBat{
	@SuppressWarnings({"rawtypes", "unchecked"})
	public BatPet(World world) 
	{
		super(world);
		persistent = true;
	}
	
	public BatPet(World world, boolean flying) 
	{
		super(world);
		
		this.navigation = new NavigatorFly(this, this.world);
		this.setAsleep(false);
		this.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.50D);
	}
	
	@Override
	protected void M() {
	   // Block coordinates of the pet's position, moved one block down.
	   Location loc = this.getBukkitEntity().getLocation().getBlock().getLocation().add(0, -1, 0);
	   if (loc.getBlock().getType().isSolid()) {
		   this.motY += 0.20000000298023224D;
	   }
	}
}
