package su.quanezo.combatpets.nms.v1_11_R1.custom;

import net.minecraft.server.v1_11_R1.EntityBlaze;
import net.minecraft.server.v1_11_R1.GenericAttributes;
import net.minecraft.server.v1_11_R1.World;

import su.quanezo.combatpets.nms.v1_11_R1.NavigatorFly;

/**
 * A blaze pet. EntityTypes builds it with the (World, boolean) form, as its id is listed in
 * PetUtils.flying.
 */
public class BlazePet extends EntityBlaze {

	public BlazePet(World world) {
		super(world);
	}

	/**
	 * The flag only selects this overload. It swaps in the flying navigator and sets movement
	 * speed to 0.5.
	 */
	public BlazePet(World world, boolean flying) {
		super(world);
		// Set after super so it replaces the navigator the parent constructor installed.
		this.navigation = new NavigatorFly(this, this.world);
		this.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0.5D);
	}

	/**
	 * Replaces the mob's own tick logic with a 0.2 upward push whenever the block below the one
	 * it is in is solid, which holds it off the ground.
	 */
	@Override
	protected void M() {
		// Each tick over a solid block adds another 0.2 to motY, so upward motion builds over
		// consecutive ticks.
		if (this.getBukkitEntity().getLocation().getBlock().getLocation().add(0, -1, 0).getBlock().getType().isSolid()) {
			this.motY += 0.2D;
		}
	}
}
