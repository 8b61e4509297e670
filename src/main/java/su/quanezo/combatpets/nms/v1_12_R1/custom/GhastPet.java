/*
 * Ghast pet whose flying constructor installs NavigatorFly, a plain ControllerMove and a movement
 * speed of 0.5. Its M override adds upward motion when the block below the pet's block position is
 * solid.
 */
package su.quanezo.combatpets.nms.v1_12_R1.custom;

import net.minecraft.server.v1_12_R1.ControllerMove;
import net.minecraft.server.v1_12_R1.EntityGhast;
import net.minecraft.server.v1_12_R1.GenericAttributes;
import net.minecraft.server.v1_12_R1.World;

import org.bukkit.Location;

import su.quanezo.combatpets.nms.v1_12_R1.NavigatorFly;

public class GhastPet extends EntityGhast{
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	public GhastPet(World world) 
	{
		super(world);
	}
	
	public GhastPet(World world, boolean flying) 
	{
		super(world);
		
		this.navigation = new NavigatorFly(this, this.world);
		// Replaces the ghast's own move controller with a fresh ControllerMove bound to this
		// entity.
		this.moveController = new ControllerMove(this);
		this.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.50D);
	}
	
	@Override
	protected void M() {
	   Location loc = this.getBukkitEntity().getLocation().getBlock().getLocation().add(0, -1, 0);
	   if (loc.getBlock().getType().isSolid()) {
		   this.motY += 0.20000000298023224D;
	   }
	}
}
