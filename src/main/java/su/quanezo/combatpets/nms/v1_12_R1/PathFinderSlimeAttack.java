/*
 * Makes a pet mob chase its goal target and strike it on contact, steering with the slime move
 * controller. Each tick e() faces the target, sets that controller's rotation through reflection
 * and sends navigation toward the owner. It then re-plans a path to the target on a randomized
 * timer and deals damage once per cooldown while within reach. a() runs the goal only without
 * passengers and with a living target, and d() stops navigation. The owner comes from the mob's
 * "OWNER" metadata, so that player must be online when the goal is built.
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.DamageSource;
import net.minecraft.server.v1_12_R1.Entity;
import net.minecraft.server.v1_12_R1.EntityHuman;
import net.minecraft.server.v1_12_R1.EntityInsentient;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.EntitySlime;
import net.minecraft.server.v1_12_R1.EnumHand;
import net.minecraft.server.v1_12_R1.EnumItemSlot;
import net.minecraft.server.v1_12_R1.GenericAttributes;
import net.minecraft.server.v1_12_R1.PathEntity;
import net.minecraft.server.v1_12_R1.PathfinderGoal;
import net.minecraft.server.v1_12_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

import su.quanezo.combatpets.nms.v1_12_R1.custom.WitherPet;

public class PathFinderSlimeAttack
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
    
    private static Method controllerRotate;
    
    // Rotation setter of the slime's move controller, reached by reflection
    static
    {
        try
        {
            // Takes the first nested class of EntitySlime and its (float, boolean) method "a". If
            // the lookup fails, controllerRotate stays null, so each invoke in e() throws and is
            // caught there.
            controllerRotate = EntitySlime.class.getDeclaredClasses()[0].getDeclaredMethod("a", new Class<?>[] { Float.TYPE, Boolean.TYPE });
            controllerRotate.setAccessible(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public PathFinderSlimeAttack(EntityInsentient mob, double speed, boolean alwaysChase)
    {
        this.mob = mob;
        this.world = this.mob.world;
        this.speed = speed;
        this.alwaysChase = alwaysChase;
        
        // Bukkit.getPlayer returns null for an offline player, and the cast and getHandle then
        // throw, so construction fails.
        this.owner = ((CraftPlayer) Bukkit.getPlayer(UUID.fromString(this.mob.getBukkitEntity().getMetadata("OWNER").get(0).asString()))).getHandle();
        
        // Sets mutex bit 1; the goal selector does not run goals whose bits overlap at the same
        // time.
        a(1);
    }
    
    public void d()
    {
        this.mob.getNavigation().o();
    }
    
    @Override
    public void e()
    {
        EntityLiving goalTarget = this.mob.getGoalTarget();
        
        if (goalTarget == null) { return; }
        
        this.mob.a(goalTarget, 10.0F, 10.0F);
        
        try
        {
            controllerRotate.invoke(this.mob.getControllerMove(), new Object[] { Float.valueOf(this.mob.yaw), Boolean.valueOf(true) });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // When the re-plan below fires, its path to the target replaces this path toward the
        // owner.
        this.mob.getNavigation().a(this.owner, this.speed);
        
        this.mob.getControllerLook().a(goalTarget, 30.0F, 30.0F);
        
        // Squared distance from the mob to the target's feet, which is the bottom of its bounding
        // box.
        double distanceSq = this.mob.e(goalTarget.locX, goalTarget.getBoundingBox().b, goalTarget.locZ);
        double reachSqr = getAttackReachSqr(goalTarget);
        
        this.pathRecalcTimer -= 1;
        // Re-plans only when the mob always chases or can see the target, and the timer has run
        // out. One of these must also hold: no position is stored yet (all zero), the target moved
        // at least 1 squared block from the stored spot, or a 5% roll succeeds.
        if (((this.alwaysChase) || (this.mob.getEntitySenses().a(goalTarget))) && (this.pathRecalcTimer <= 0) && (((this.lastTargetX == 0.0D) && (this.lastTargetY == 0.0D) && (this.lastTargetZ == 0.0D)) || (goalTarget.e(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0D) || (this.mob.getRandom().nextFloat() < 0.05F)))
        {
            this.lastTargetX = goalTarget.locX;
            this.lastTargetY = goalTarget.getBoundingBox().b;
            this.lastTargetZ = goalTarget.locZ;
            
            // The base delay is 4 to 10 ticks. Beyond 32 blocks (1024 = 32²) it gains 10, beyond
            // 16 blocks (256) it gains 5, and it gains 15 more when no path is found.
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
        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        if ((distanceSq <= reachSqr) && (this.attackCooldown <= 0))
        {
            // Hits at most once every 20 ticks.
            this.attackCooldown = 20;
            if (this.mob.getEquipment(EnumItemSlot.MAINHAND) != null)
            {
                this.mob.a(EnumHand.MAIN_HAND);
            }
            // WitherPet targets take out-of-world damage at the attack value divided by 1.4, so 7
            // becomes 5.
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
        // Reach is (2 × mob width)² plus the target width, unsquared. With both widths at 0.6:
        // 1.44 + 0.6 = 2.04, which is about 1.43 blocks.
        return this.mob.width * 2.0F * (this.mob.width * 2.0F) + attackTarget.width;
    }
}
