/*
 * Wither pet whose flying constructor hides the BossBattleServer held by EntityWither and uses
 * NavigatorFly. Its M override lifts the pet off solid ground, and while the flag set through
 * setBaby is true it also calls g(600) each time.
 */
package su.quanezo.combatpets.nms.v1_12_R1.custom;

import net.minecraft.server.v1_12_R1.BossBattleServer;
import net.minecraft.server.v1_12_R1.EntityWither;
import net.minecraft.server.v1_12_R1.World;

import org.bukkit.Location;

import su.quanezo.combatpets.nms.v1_12_R1.NavigatorFly;
import su.quanezo.combatpets.utils.MyUtils;

public class WitherPet extends EntityWither{
	boolean baby;
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	public WitherPet(World world) 
	{
		super(world);
	}
	
	public WitherPet(World world, boolean flying) 
	{
		super(world);
		
		this.baby = false;
		
		((BossBattleServer)MyUtils.getPrivateField("bG", EntityWither.class, this)).setVisible(false);		
		this.navigation = new NavigatorFly(this, this.world);
	}
	
	@Override
	protected void M() {
	    if (baby) this.g(600);
	    Location loc = this.getBukkitEntity().getLocation().getBlock().getLocation().add(0, -1, 0);
	    if (loc.getBlock().getType().isSolid()) {
	    	this.motY += 0.20000000298023224D;
	    }
	}
	
	public void setBaby(boolean baby) {
		this.baby = baby;
	}
}
