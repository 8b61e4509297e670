/*
 * Ghast pet whose flying constructor installs the custom flying navigator and a fresh
 * ControllerMove and sets movement speed to 0.5, with an M override that lifts it while it is over
 * a solid block.
 */
package su.quanezo.combatpets.nms.v1_11_R1.custom;

import net.minecraft.server.v1_11_R1.ControllerMove;
import net.minecraft.server.v1_11_R1.EntityGhast;
import net.minecraft.server.v1_11_R1.GenericAttributes;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.block.Block;

import su.quanezo.combatpets.nms.v1_11_R1.NavigatorFly;

public class GhastPet extends EntityGhast {

	public GhastPet(World world) {
		super(world);
	}

	public GhastPet(World world, boolean isFlying) {
		super(world); 
		this.navigation = new NavigatorFly(this, this.world); 
		this.moveController = new ControllerMove(this);
		
		this.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.5D);
	}

	// Pushes the pet upward while it is above a solid block.
	protected void M() {
		Location loc = this.getBukkitEntity().getLocation();
		Block block = loc.getBlock();
		Location loc_down = block.getLocation().add(0, -1, 0);
		Block block_down = loc_down.getBlock();
		// Each call while the block below is solid adds about 0.2 to motY, so repeated calls build
		// up speed.
		if (block_down.getType().isSolid()) {
			this.motY += 0.20000000298023224D;
		}
	}
	}
