/*
 * Drives a slime-type pet's melee attack on its goal target while nothing rides it and the target
 * is alive. Each e() call faces the target, rotates the slime move controller through a reflected
 * method, and when a timer runs out asks for a new path to the target, but only on the first run,
 * after the target has moved, or on a 5% chance. Separately, a 20-call cooldown gates direct
 * damage whenever the squared distance is within getAttackReach.
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.server.v1_11_R1.DamageSource;
import net.minecraft.server.v1_11_R1.Entity;
import net.minecraft.server.v1_11_R1.EntityHuman;
import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.EntitySlime;
import net.minecraft.server.v1_11_R1.EnumHand;
import net.minecraft.server.v1_11_R1.EnumItemSlot;
import net.minecraft.server.v1_11_R1.GenericAttributes;
import net.minecraft.server.v1_11_R1.PathEntity;
import net.minecraft.server.v1_11_R1.PathfinderGoal;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;

import su.quanezo.combatpets.nms.v1_11_R1.custom.WitherPet;

public class PathFinderSlimeAttack
        extends PathfinderGoal {
    protected EntityInsentient creature;
    protected EntityHuman owner;
    World world;
    /**
     * Counts down by one per e() call, floored at 0, and is set to 20 after each hit.
     */
    int attackCooldown;
    double speed;
    boolean alwaysTrack;
    PathEntity path;
    Class<? extends Entity> targetType;
    /**
     * repathTimer and the lastTarget coordinates throttle path requests; all three coordinates at
     * 0.0 count as no position recorded yet.
     */
    private int repathTimer;
    private double lastTargetX;
    private double lastTargetY;
    private double lastTargetZ;
    /**
     * Looked up once when the class loads, as a(float, boolean) on the first nested class of
     * EntitySlime; if that fails it stays null and each e() call prints the exception.
     */
    private static Method controllerRotate = null;

    static {
        try {
            controllerRotate = EntitySlime.class.getDeclaredClasses()[0].getDeclaredMethod("a", new Class[]{Float.TYPE, Boolean.TYPE});
            controllerRotate.setAccessible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PathFinderSlimeAttack(EntityInsentient creature, double speed, boolean alwaysTrack) {
        this.creature = creature;
        this.world = creature.world;
        this.speed = speed;
        this.alwaysTrack = alwaysTrack;
        // The owner is resolved once from the first OWNER metadata value parsed as a UUID; the
        // metadata must exist and parse, and that player must be online for getHandle() to work.
        this.owner = ((CraftPlayer) Bukkit.getPlayer(UUID.fromString(this.creature.getBukkitEntity().getMetadata("OWNER").get(0).asString()))).getHandle();
        this.a(1);
    }


    @Override
    public void d() {
        this.creature.getNavigation().o();
    }

    @Override
    public void e() {
        EntityLiving entitylivingbase = this.creature.getGoalTarget();
        if (entitylivingbase == null) {
            return;
        }
        this.creature.a(entitylivingbase, 10.0f, 10.0f);
        try {
            PathFinderSlimeAttack.controllerRotate.invoke(this.creature.getControllerMove(), this.creature.yaw, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.creature.getNavigation().a(this.owner, this.speed);
        this.creature.getControllerLook().a(entitylivingbase, 30.0f, 30.0f);
        double distanceSq = this.creature.e(entitylivingbase.locX, entitylivingbase.getBoundingBox().b, entitylivingbase.locZ);
        double attackReach = this.getAttackReach(entitylivingbase);
        --this.repathTimer;
        // A repath needs the timer at or below 0, and alwaysTrack or the entity senses reporting
        // the target, plus one of: no recorded position, the target's e() value from that position
        // at 1.0 or more, or a 5% random chance.
        if ((this.alwaysTrack || this.creature.getEntitySenses().a(entitylivingbase)) && this.repathTimer <= 0 && ((this.lastTargetX == 0.0 && this.lastTargetY == 0.0 && this.lastTargetZ == 0.0) || entitylivingbase.e(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0 || this.creature.getRandom().nextFloat() < 0.05f)) {
            this.lastTargetX = entitylivingbase.locX;
            this.lastTargetY = entitylivingbase.getBoundingBox().b;
            this.lastTargetZ = entitylivingbase.locZ;
            // The timer is 4 to 10 ticks, plus 10 when distanceSq > 1024, plus 5 when
            // distanceSq > 256, plus 15 when the navigation call returns false.
            this.repathTimer = 4 + this.creature.getRandom().nextInt(7);
            // Example: distanceSq 400 (20 blocks) exceeds 256 but not 1024, giving a timer of 9 to
            // 15.
            if (distanceSq > 1024.0) {
                this.repathTimer += 10;
            } else if (distanceSq > 256.0) {
                this.repathTimer += 5;
            }
            this.creature.a(entitylivingbase, 30.0f, 30.0f);
            if (!this.creature.getNavigation().a(entitylivingbase, this.speed)) {
                this.repathTimer += 15;
            }
        }
        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        // Reach is compared with a squared distance measured to the bottom of the target's
        // bounding box.
        if (distanceSq <= attackReach && this.attackCooldown <= 0) {
            this.attackCooldown = 20;
            if (this.creature.getEquipment(EnumItemSlot.MAINHAND) != null) {
                this.creature.a(EnumHand.MAIN_HAND);
            }
            // WitherPet targets take OUT_OF_WORLD damage at the attack value divided by 1.4, e.g.
            // 7 becomes 5; other targets take mob attack damage at the full value.
            if (this.creature.getGoalTarget() instanceof WitherPet)
                this.creature.getGoalTarget().damageEntity(DamageSource.OUT_OF_WORLD, (float) this.creature.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue() / 1.4f);
            else
                this.creature.getGoalTarget().damageEntity(DamageSource.mobAttack(this.creature), (float) this.creature.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue());
        }
        this.creature.a(entitylivingbase, 30.0f, 30.0f);
    }

    @Override
    public boolean a() {
        return this.creature.passengers.isEmpty() && this.creature.getGoalTarget() != null && !this.creature.getGoalTarget().dead;
    }

    /**
     * Returns (2 × width)² plus the target's width, e.g. creature width 1.0 and target width 0.6
     * give 4 + 0.6 = 4.6.
     */
    protected double getAttackReach(EntityLiving attackTarget) {
        return this.creature.width * 2.0f * (this.creature.width * 2.0f) + attackTarget.width;
    }
}
