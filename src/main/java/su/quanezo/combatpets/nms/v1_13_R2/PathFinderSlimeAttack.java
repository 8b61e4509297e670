/*
 * Chases the mob's goal target and damages it when within reach, after resolving the owning player
 * once from the mob's OWNER metadata. Each e() call sets a rotation on the move controller through
 * a method the static block fetches by reflection, asks navigation toward the owner, then asks it
 * toward the target when the repath conditions hold. repathDelay and the lastTarget fields
 * throttle repathing, and attackCooldown spaces hits 20 calls apart. a() admits the goal only for
 * an unmounted mob with a live target.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.server.v1_13_R2.DamageSource;
import net.minecraft.server.v1_13_R2.Entity;
import net.minecraft.server.v1_13_R2.EntityHuman;
import net.minecraft.server.v1_13_R2.EntityInsentient;
import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.EntitySlime;
import net.minecraft.server.v1_13_R2.EnumHand;
import net.minecraft.server.v1_13_R2.EnumItemSlot;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.PathEntity;
import net.minecraft.server.v1_13_R2.PathfinderGoal;
import net.minecraft.server.v1_13_R2.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;

import su.quanezo.combatpets.nms.v1_13_R2.custom.WitherPet;

public class PathFinderSlimeAttack extends PathfinderGoal {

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

    public PathFinderSlimeAttack(EntityInsentient mob, double speed, boolean ignoreSight) {
        this.mob = mob;
        this.world = mob.world;
        this.speed = speed;
        this.ignoreSight = ignoreSight;
        // Requires OWNER metadata whose first value is the UUID string of an online player; that
        // player's server handle is kept as the owner.
        this.owner = ((CraftPlayer) Bukkit.getPlayer(UUID.fromString(this.mob.getBukkitEntity().getMetadata("OWNER").get(0).asString()))).getHandle();
        this.a(1);
    }

    public void d() {
        this.mob.getNavigation().p();
    }



    @Override
    public void e() {
        EntityLiving target = mob.getGoalTarget();
        if (target == null) return;
        mob.a(target, 10.0F, 10.0F);
        try {
            // Succeeds only if the move controller is an instance of the slime's inner class; any
            // failure is printed and the call goes on.
            controllerRotate.invoke(mob.getControllerMove(), mob.yaw, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This owner request runs on every call with a target, while the target request below runs
        // only when the repath conditions hold.
        mob.getNavigation().a(owner, speed);
        this.mob.getControllerLook().a(target, 30.0F, 30.0F);
        double distSq = this.mob.e(target.locX, target.getBoundingBox().b, target.locZ);
        double reachSq = this.getAttackReachSq(target);


        --this.repathDelay;
        // A repath needs sight (or ignoreSight), an expired delay, and one of three triggers: all
        // last coordinates still 0.0 (no earlier path), target.e of the last spot at least 1.0, or
        // a 5% random chance.
        if ((this.ignoreSight || this.mob.getEntitySenses().a(target)) && (this.repathDelay <= 0 && (this.lastTargetX == 0.0D && this.lastTargetY == 0.0D && this.lastTargetZ == 0.0D || target.e(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0D || this.mob.getRandom().nextFloat() < 0.05F))) {
            this.lastTargetX = target.locX;
            this.lastTargetY = target.getBoundingBox().b;
            this.lastTargetZ = target.locZ;
            // nextInt(7) gives 0 to 6, so the base delay is 4 to 10; with distSq 300 it becomes 9
            // to 15, and a failed navigation request adds 15 more.
            this.repathDelay = 4 + this.mob.getRandom().nextInt(7);
            if (distSq > 1024.0D) {
                this.repathDelay += 10;
            } else if (distSq > 256.0D) {
                this.repathDelay += 5;
            }

            this.mob.a(target, 30.0F, 30.0F);
            if (!this.mob.getNavigation().a(target, this.speed)) {
                this.repathDelay += 15;
            }
        }

        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        if (distSq <= reachSq && this.attackCooldown <= 0) {
            this.attackCooldown = 20;
            if (this.mob.getEquipment(EnumItemSlot.MAINHAND) != null) {
                this.mob.a(EnumHand.MAIN_HAND);
            }
            // WitherPet targets take OUT_OF_WORLD damage of ATTACK_DAMAGE / 1.4, so 7 becomes 5;
            // any other target takes mob-attack damage at full value.
            if (this.mob.getGoalTarget() instanceof WitherPet) {
                this.mob.getGoalTarget().damageEntity(DamageSource.OUT_OF_WORLD, (float) this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue() / 1.4f);
            } else {
                this.mob.getGoalTarget().damageEntity(DamageSource.mobAttack(this.mob), (float) this.mob.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue());
            }
        }

        this.mob.a(target, 30.0F, 30.0F);
    }

    public boolean a() {
        return this.mob.passengers.isEmpty() && this.mob.getGoalTarget() != null && !this.mob.getGoalTarget().dead;
    }

    protected double getAttackReachSq(EntityLiving attackTarget) {
        // Adds target width to the square of twice the mob's width: mob width 0.6 and target width
        // 0.6 give 1.44 + 0.6 = 2.04.
        return this.mob.width * 2.0F * this.mob.width * 2.0F + attackTarget.width;
    }

    // Rotation setter of the slime's inner move controller class
    private static Method controllerRotate;
    static {
        try {
            // Takes the first nested class EntitySlime declares and its a(float, boolean); if the
            // lookup fails, the field stays null and every invoke in e() throws into its catch.
            controllerRotate = EntitySlime.class.getDeclaredClasses()[0].getDeclaredMethod("a", new Class[] {Float.TYPE, Boolean.TYPE});
            controllerRotate.setAccessible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
