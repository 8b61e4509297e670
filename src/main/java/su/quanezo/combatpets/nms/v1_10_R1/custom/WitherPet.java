/*
 * Wither pet that, when built through the two-argument constructor, hides the BossBattleServer
 * held in EntityWither's private field bG and flies with a NavigatorFly. Its M override calls
 * g(600) while baby is set and lifts the wither when the block below is solid.
 */
package su.quanezo.combatpets.nms.v1_10_R1.custom;

import net.minecraft.server.v1_10_R1.BossBattleServer;
import net.minecraft.server.v1_10_R1.EntityWither;
import net.minecraft.server.v1_10_R1.World;

import su.quanezo.combatpets.nms.v1_10_R1.NavigatorFly;
import su.quanezo.combatpets.utils.MyUtils;

public class WitherPet extends EntityWither
{
	boolean baby;
    public WitherPet(World world) {
        super(world);
    }
    
    public WitherPet(World world, boolean flying) {
        super(world);
        this.baby = false;
        BossBattleServer bb = (BossBattleServer) MyUtils.getPrivateField("bG", EntityWither.class, this);
        bb.setVisible(false);
        this.navigation = new NavigatorFly(this, this.world);
    }

    
    protected void M() {
    	// baby starts false under either constructor, so g(600) runs only after setBaby(true).
    	if(baby){
    		g(600);
    	}
    	if (this.getBukkitEntity().getLocation().getBlock().getLocation().add(0, -1, 0).getBlock().getType().isSolid()) {
			this.motY += 0.20000000298023224D;
		}
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}

}
