/*
 * Makes a pet mob chase and strike its goal target using plain navigation, with no reflection
 * step. Each tick e() looks at the target and re-plans a path on a randomized timer while the
 * target is visible or alwaysChase is set. It hits once per 20-tick cooldown when close enough.
 * a() activates the goal only when the mob has no passengers and its target is alive. The owner is
 * read once from the "OWNER" metadata and must be an online player.
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import java.util.UUID;

import net.minecraft.server.v1_12_R1.DamageSource;
import net.minecraft.server.v1_12_R1.Entity;
import net.minecraft.server.v1_12_R1.EntityHuman;
import net.minecraft.server.v1_12_R1.EntityInsentient;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.EnumHand;
import net.minecraft.server.v1_12_R1.EnumItemSlot;
import net.minecraft.server.v1_12_R1.GenericAttributes;
import net.minecraft.server.v1_12_R1.PathEntity;
import net.minecraft.server.v1_12_R1.PathfinderGoal;
import net.minecraft.server.v1_12_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

import su.quanezo.combatpets.nms.v1_12_R1.custom.WitherPet;

public class PathFinderTargetAttack
    extends PathfinderGoal
{
    protected EntityInsentient mob;
    protected EntityHuman      owner;
    
    World world;
    
    int    attackCooldown;
    double speed;
    
    boolean alwaysChase;
    
    PathEntity               path;
    Class<? extends Entity> targetType;
    private int              pathRecalcTimer;
    
    private double lastTargetX;
    
    private double lastTargetY;
    
    private double lastTargetZ;
    
    public PathFinderTargetAttack(EntityInsentient mob, double speed, boolean alwaysChase)
    {
        this.mob = mob;
        this.world = this.mob.world;
        this.speed = speed;
        this.alwaysChase = alwaysChase;
        
        this.owner = ((CraftPlayer) Bukkit.getPlayer(UUID.fromString(this.mob.getBukkitEntity().getMetadata("OWNER").get(0).asString()))).getHandle();
        
        // Mutex bits 3 (1 and 2); goals sharing either bit are not run alongside this one.
        a(3);
    }
    
    @Override
    public void e()
    {
        EntityLiving goalTarget = this.mob.getGoalTarget();
        
        if (goalTarget == null) { return; }
        
        this.mob.getControllerLook().a(goalTarget, 30.0F, 30.0F);
        
        // Squared distance to the bottom of the target's bounding box, compared against the
        // squared reach below.
        double distanceSq = this.mob.e(goalTarget.locX, goalTarget.getBoundingBox().b, goalTarget.locZ);
        double reachSqr = getAttackReachSqr(goalTarget);
        
        this.pathRecalcTimer -= 1;
        // Needs sight of the target or alwaysChase, plus an expired timer. It also needs an unset
        // stored position, a target move of at least 1 squared block, or a 5% random chance.
        if (((this.alwaysChase) || (this.mob.getEntitySenses().a(goalTarget))) && (this.pathRecalcTimer <= 0) && (((this.lastTargetX == 0.0D) && (this.lastTargetY == 0.0D) && (this.lastTargetZ == 0.0D)) || (goalTarget.e(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0D) || (this.mob.getRandom().nextFloat() < 0.05F)))
        {
            this.lastTargetX = goalTarget.locX;
            this.lastTargetY = goalTarget.getBoundingBox().b;
            this.lastTargetZ = goalTarget.locZ;
            
            // Gives 4 to 10 ticks before the next re-plan. Add 10 past 32 blocks or 5 past 16
            // blocks, and 15 on a failed path.
            this.pathRecalcTimer = (4 + this.mob.getRandom().nextInt(7));
            if (distanceSq > 1024.0D)
            {
                this.pathRecalcTimer += 10;
            }
            else if (distanceSq > 256.0D)
            {
                this.pathRecalcTimer += 5;
            }
            this.mob.a(goalTarget, 30.0F, 30.0F);
            if (!this.mob.getNavigation().a(goalTarget, this.speed))
            {
                this.pathRecalcTimer += 15;
            }
        }
        // The cooldown floors at zero, so a hit is available as soon as the target is in reach.
        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        if ((distanceSq <= reachSqr) && (this.attackCooldown <= 0))
        {
            this.attackCooldown = 20;
            if (this.mob.getEquipment(EnumItemSlot.MAINHAND) != null)
            {
                this.mob.a(EnumHand.MAIN_HAND);
            }
            // A WitherPet target takes OUT_OF_WORLD damage at attack damage / 1.4. Any other
            // target takes normal mob-attack damage.
            if (this.mob.getGoalTarget() instanceof WitherPet)
            {
                this.mob.getGoalTarget().damageEntity(DamageSource.OUT_OF_WORLD, (float) this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue() / 1.4F);
            }
            else
            {
                this.mob.getGoalTarget().damageEntity(DamageSource.mobAttack(this.mob), (float) this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue());
            }
        }
        this.mob.a(goalTarget, 30.0F, 30.0F);
    }
    
    public boolean a()
    {
        if (this.mob.passengers.isEmpty()) return (this.mob.getGoalTarget() != null) && (!this.mob.getGoalTarget().dead);
        return false;
    }
    
    protected double getAttackReachSqr(EntityLiving attackTarget)
    {
        // For example, a mob width of 1.0 and a target width of 0.6 give 4.0 + 0.6 = 4.6. A hit
        // then lands within about 2.14 blocks.
        return this.mob.width * 2.0F * (this.mob.width * 2.0F) + attackTarget.width;
    }
}
