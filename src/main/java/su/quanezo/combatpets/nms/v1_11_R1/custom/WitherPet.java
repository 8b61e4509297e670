/*
 * Wither pet whose flying constructor hides the boss bar and installs the custom flying navigator;
 * its M override calls g(600) while the baby flag is set and lifts the pet over solid ground.
 */
package su.quanezo.combatpets.nms.v1_11_R1.custom;

import net.minecraft.server.v1_11_R1.BossBattleServer;
import net.minecraft.server.v1_11_R1.EntityWither;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.block.Block;

import su.quanezo.combatpets.nms.v1_11_R1.NavigatorFly;
import su.quanezo.combatpets.utils.MyUtils;

public class WitherPet extends EntityWither {
	boolean baby;

	public WitherPet(World world) {
		super(world);
	}

	public WitherPet(World world, boolean isFlying) {
		super(world);
		this.baby = false;
		((BossBattleServer)MyUtils.getPrivateField("bG", EntityWither.class, this)).setVisible(false);
		this.navigation = new NavigatorFly(this, this.world);
	}

	protected void M() {
		if (baby) {
			g(600);
		}
		Location loc = this.getBukkitEntity().getLocation();
		Block block = loc.getBlock();
		Location loc_down = block.getLocation().add(0, -1, 0);
		Block block_down = loc_down.getBlock();
		if (block_down.getType().isSolid()) {
			this.motY += 0.20000000298023224D;
		}
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}
}
