/*
 * Chases the mob's goal target and damages it within reach, using the same repath throttle and
 * 20-call attack cooldown as the slime goal, but with no reflective rotation and no navigation
 * toward the owner. The owner is still resolved from OWNER metadata at construction. e() does the
 * work on each call, and a() admits the goal only for an unmounted mob whose target exists and is
 * not dead.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import java.util.UUID;

import net.minecraft.server.v1_13_R2.DamageSource;
import net.minecraft.server.v1_13_R2.Entity;
import net.minecraft.server.v1_13_R2.EntityHuman;
import net.minecraft.server.v1_13_R2.EntityInsentient;
import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.EnumHand;
import net.minecraft.server.v1_13_R2.EnumItemSlot;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.PathEntity;
import net.minecraft.server.v1_13_R2.PathfinderGoal;
import net.minecraft.server.v1_13_R2.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;

import su.quanezo.combatpets.nms.v1_13_R2.custom.WitherPet;

public class PathFinderTargetAttack extends PathfinderGoal {

    protected EntityInsentient mob;
    protected EntityHuman owner;
    World world;
    int attackCooldown;
    double speed;
    boolean ignoreSight;
    PathEntity path;
    Class<? extends Entity> targetType;
    private int repathDelay;
    private double lastTargetX;
    private double lastTargetY;
    private double lastTargetZ;

    public PathFinderTargetAttack(EntityInsentient mob, double speed, boolean ignoreSight) {
        this.mob = mob;
        this.world = mob.world;
        this.speed = speed;
        this.ignoreSight = ignoreSight;
        // Needs OWNER metadata holding the UUID string of an online player as its first value.
        this.owner = ((CraftPlayer) Bukkit.getPlayer(UUID.fromString(this.mob.getBukkitEntity().getMetadata("OWNER").get(0).asString()))).getHandle();
        this.a(3);
    }


    @Override
    public void e() {
        EntityLiving goalTarget = this.mob.getGoalTarget();
        if (goalTarget == null) return;

        this.mob.getControllerLook().a(goalTarget, 30.0F, 30.0F);
        double distSq = this.mob.e(goalTarget.locX, goalTarget.getBoundingBox().b, goalTarget.locZ);
        double reachSq = this.getAttackReachSq(goalTarget);


        --this.repathDelay;
        // Repaths only with sight or ignoreSight and an expired delay, plus one trigger: last
        // coordinates all 0.0, target.e of them at least 1.0, or a 5% chance.
        if ((this.ignoreSight || this.mob.getEntitySenses().a(goalTarget)) && (this.repathDelay <= 0 && (this.lastTargetX == 0.0D && this.lastTargetY == 0.0D && this.lastTargetZ == 0.0D || goalTarget.e(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0D || this.mob.getRandom().nextFloat() < 0.05F))) {
            this.lastTargetX = goalTarget.locX;
            this.lastTargetY = goalTarget.getBoundingBox().b;
            this.lastTargetZ = goalTarget.locZ;
            // Base delay is 4 to 10 calls; distSq above 1024 adds 10, above 256 adds 5, so distSq
            // 2000 gives 14 to 20.
            this.repathDelay = 4 + this.mob.getRandom().nextInt(7);
            if (distSq > 1024.0D) {
                this.repathDelay += 10;
            } else if (distSq > 256.0D) {
                this.repathDelay += 5;
            }

            this.mob.a(goalTarget, 30.0F, 30.0F);
            // A false result from the navigation request pushes the next attempt 15 calls further
            // out.
            if (!this.mob.getNavigation().a(goalTarget, this.speed)) {
                this.repathDelay += 15;
            }
        }

        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        // Cooldown resets to 20 on a hit, so while in reach the next hit comes on the 20th call
        // after.
        if (distSq <= reachSq && this.attackCooldown <= 0) {
            this.attackCooldown = 20;
            if (this.mob.getEquipment(EnumItemSlot.MAINHAND) != null) {
                this.mob.a(EnumHand.MAIN_HAND);
            }
            // Damage against a WitherPet is divided by 1.4 and uses OUT_OF_WORLD; other targets
            // take full ATTACK_DAMAGE as a mob attack.
            if (this.mob.getGoalTarget() instanceof WitherPet) {
                this.mob.getGoalTarget().damageEntity(DamageSource.OUT_OF_WORLD, (float) this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue() / 1.4f);
            } else {
                this.mob.getGoalTarget().damageEntity(DamageSource.mobAttack(this.mob), (float) this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue());
            }
        }

        this.mob.a(goalTarget, 30.0F, 30.0F);
    }

    public boolean a() {
        return this.mob.passengers.isEmpty() && this.mob.getGoalTarget() != null && !this.mob.getGoalTarget().dead;
    }

    protected double getAttackReachSq(EntityLiving attackTarget) {
        // Worked: mob width 1.0 and target width 0.6 give 2.0 × 2.0 + 0.6 = 4.6, compared against
        // distSq.
        return this.mob.width * 2.0F * this.mob.width * 2.0F + attackTarget.width;
    }
}
