/*
 * Wither entity whose two-argument constructor hides the boss bar through a private field and
 * installs flying navigation. Its tick lifts it off solid blocks and, after setBaby(true), also
 * calls g(600.0F) on every tick.
 */
package su.quanezo.combatpets.nms.v1_13_R2.custom;

import net.minecraft.server.v1_13_R2.BossBattleServer;
import net.minecraft.server.v1_13_R2.EntityWither;
import net.minecraft.server.v1_13_R2.World;

import su.quanezo.combatpets.nms.v1_13_R2.NavigatorFly;
import su.quanezo.combatpets.utils.MyUtils;

public class WitherPet extends EntityWither
{
    /**
     * Starts false and changes only through setBaby; mobTick reads it on every tick.
     */
    boolean baby;

    public WitherPet(World world)
    {
        super(world);
    }

    public WitherPet(World world, boolean flying)
    {
        super(world);
        this.baby = false;

        // hide the wither's boss bar
        ((BossBattleServer)(MyUtils.getPrivateField("bG", EntityWither.class, this))).setVisible(false);
        this.navigation = new NavigatorFly(this, this.world);
    }

    protected void mobTick() {
        if (this.baby) g(600.0F);
        if (getBukkitEntity().getLocation().getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().isSolid())
            this.motY += 0.20000000298023224D;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
