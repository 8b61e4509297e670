package su.quanezo.combatpets.nms.v1_13_R2.custom;

import net.minecraft.server.v1_13_R2.EntityVex;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.World;

import su.quanezo.combatpets.nms.v1_13_R2.NavigatorFly;

/**
 * A vex pet. EntityTypes builds it with the (World, boolean) form, as its id is listed in
 * PetUtils.flying.
 */
public class VexPet extends EntityVex {

	public VexPet(World world) {
		super(world);
	}

	/**
	 * The flag only selects this overload. It swaps in the flying navigator and sets movement
	 * speed to 0.5.
	 */
	public VexPet(World world, boolean flying) {
		super(world);
		// Set after super so it replaces the navigator that the parent constructor installed.
		this.navigation = new NavigatorFly(this, this.world);
		this.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.5D);
	}

	/**
	 * Replaces the mob's own tick logic with a 0.2 upward push whenever the block below the one
	 * it is in is solid, which holds it off the ground.
	 */
	@Override
	protected void mobTick() {
		// Each tick over a solid block adds another 0.2 to motY, so the lift builds over
		// consecutive ticks.
		if (this.getBukkitEntity().getLocation().getBlock().getLocation().add(0, -1, 0).getBlock().getType().isSolid()) {
			this.motY += 0.2D;
		}
	}
}
