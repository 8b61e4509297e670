/*
 * Bat pet whose flying constructor installs the custom flying navigator, keeps the bat awake and
 * sets its movement speed to 0.5, and whose M override gives it upward thrust over solid ground.
 */
package su.quanezo.combatpets.nms.v1_11_R1.custom;

import net.minecraft.server.v1_11_R1.EntityBat;
import net.minecraft.server.v1_11_R1.GenericAttributes;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.block.Block;

import su.quanezo.combatpets.nms.v1_11_R1.NavigatorFly;

public class BatPet extends EntityBat {

	public BatPet(World world) {
		super(world);
	}

	public BatPet(World world, boolean isFlying) {
		super(world); 
		this.navigation = new NavigatorFly(this, this.world);

        this.setAsleep(false);
        this.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.5D);
	}

	// Pushes the pet upward while it is above a solid block.
	protected void M() {
		Location loc = this.getBukkitEntity().getLocation();
		Block block = loc.getBlock();
		// The block checked is the one directly below the block that holds the pet, not the block
		// below its exact position.
		Location loc_down = block.getLocation().add(0, -1, 0);
		Block block_down = loc_down.getBlock();
		if (block_down.getType().isSolid()) {
			this.motY += 0.20000000298023224D;
		}
	}
	}
