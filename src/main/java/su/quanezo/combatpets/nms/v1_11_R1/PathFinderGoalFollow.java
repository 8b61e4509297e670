/*
 * Keeps a pet near its player and lets that player ride it. a() first refreshes ArmorStandPet and
 * CustomPet state, then hands control to riding() when the pet carries passengers, and teleports
 * the pet to the player when their world names differ or the distance reaches tprange. Within
 * range it only steers toward the player, and beyond range it returns true when the pet has no
 * live target, after which e() re-reads speed and navigates to the player. riding() turns the
 * rider's yaw, pitch and inputs into strafe and forward values for travel(), which applies
 * per-state movement physics to the motion fields and finally updates aG and aH.
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import java.lang.reflect.Field;

import net.minecraft.server.v1_11_R1.BlockPosition;
import net.minecraft.server.v1_11_R1.DamageSource;
import net.minecraft.server.v1_11_R1.EnchantmentManager;
import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.EnumMoveType;
import net.minecraft.server.v1_11_R1.MathHelper;
import net.minecraft.server.v1_11_R1.MobEffects;
import net.minecraft.server.v1_11_R1.NavigationAbstract;
import net.minecraft.server.v1_11_R1.PathfinderGoal;
import net.minecraft.server.v1_11_R1.Vec3D;

import org.bukkit.craftbukkit.v1_11_R1.event.CraftEventFactory;
import org.bukkit.entity.LivingEntity;

import su.quanezo.combatpets.nms.v1_11_R1.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.BatPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.BlazePet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.CustomPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.GhastPet;
import su.quanezo.combatpets.nms.v1_11_R1.custom.VexPet;

public class PathFinderGoalFollow extends PathfinderGoal {

    EntityPlayer player;
    EntityInsentient creature;
    /**
     * range and tprange are block distances: under range the pet only steers toward the player, at
     * or past tprange it is teleported, and in between a() may return true.
     */
    double range;
    double tprange;
    /**
     * Set here, but e() overwrites it from ATT_SPEED metadata on each call, and riding() passes it
     * to l() scaled by 0.7.
     */
    double speed;
    private NavigationAbstract navigation;

    public PathFinderGoalFollow(EntityInsentient creature, EntityPlayer player, double range, double tprange, double speed) {
        this.player = player;
        this.creature = creature;
        this.range = range;
        this.speed = speed;
        // Cached once; e() uses this instance while a() calls creature.getNavigation() again.
        this.navigation = this.creature.getNavigation();
        this.tprange = tprange;
    }

    public boolean a() {
        if ((Object) this.creature instanceof ArmorStandPet) {
            ((ArmorStandPet) (Object) this.creature).update();
        }
        if ((Object) this.creature instanceof CustomPet) {
            ((CustomPet) (Object) this.creature).update();
        }
        // A pet with any passenger skips following: riding() runs and a() returns false.
        if (!this.creature.passengers.isEmpty()) {
            this.riding();
            return false;
        }
        // The world check has to come before the distance below, because Bukkit's
        // Location.distance throws IllegalArgumentException for locations in different worlds.
        if (creature.getWorld().getWorld().getName() != player.world.getWorld().getName()) {
            creature.setGoalTarget(null);
            this.tp();
            return false;
        }
        double distance = creature.getBukkitEntity().getLocation().distance(player.getBukkitEntity().getLocation());
        // Example with tprange 20 and range 5: distance 25 teleports, 3 only steers, and 10 falls
        // through to the target checks.
        if (distance >= tprange) {
            creature.setGoalTarget(null);
            this.tp();
            return false;
        } else if (distance < range) {
            if (creature.getGoalTarget() == null) {
                // Speed 0 is passed here; e() is where the metadata speed is used.
                creature.getNavigation().a(player, 0);
            }
            return false;
        }
        // Past range, no target means true; a dead target is cleared and also gives true; a live
        // target gives false.
        if (creature.getGoalTarget() == null)
            return true;
        if (creature.getGoalTarget().dead) {
            creature.setGoalTarget(null);
            return true;
        }

        return false;
    }

    public void riding() {
        // Only this goal's player steers; with other riders this call leaves the pet unchanged.
        if (!this.creature.passengers.contains(this.player)) {
            return;
        }
        this.creature.yaw = this.player.yaw;
        this.creature.lastYaw = player.yaw;
        // The pet copies the rider's yaw and takes half its pitch, e.g. a rider pitch of 40 gives
        // 20.
        this.creature.pitch = this.player.pitch * 0.5F;
        this.creature.getBukkitEntity().getLocation().setYaw(this.creature.yaw);
        this.creature.getBukkitEntity().getLocation().setPitch(this.creature.pitch);
        this.creature.aP = (this.creature.aN = this.creature.yaw);
        // Strafe ends at 0.375 of the rider's be value (0.5 here, 0.75 below), and forward input
        // at or below zero is cut to a quarter, so -1 becomes -0.25.
        float strafe = this.player.be * 0.5F;
        float forward = this.player.bf;
        if (forward <= 0.0F) {
            forward *= 0.25F;
        }
        strafe *= 0.75F;
        this.creature.l((float) this.speed * 0.7F);
        // Off ground both inputs are multiplied by 10, e.g. forward 1 becomes 10 before travel()
        // uses it.
        if (!this.creature.onGround) {
            strafe *= 10.0F;
            forward *= 10.0F;
        }
        this.creature.P = 1.0F;
        Field field = null;
        try {
            // The private EntityLiving field bd is read by reflection on the first passenger each
            // call; when true and the pet is on ground or is a BatPet, BlazePet, GhastPet or
            // VexPet, motY is set to 0.5. A reflection failure is printed and travel() still runs.
            field = EntityLiving.class.getDeclaredField("bd");
            field.setAccessible(true);
            if ((field != null) && ((this.creature.onGround) || ((this.creature instanceof BatPet)) || ((this.creature instanceof BlazePet)) || ((this.creature instanceof GhastPet)) || ((this.creature instanceof VexPet))))
                if (field.getBoolean(this.creature.passengers.get(0)))
                    this.creature.motY = 0.5D;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        travel(strafe, forward);
    }

    /**
     * a() calls this both on a world-name mismatch and once the distance reaches tprange.
     */
    public void tp() {
        ((LivingEntity) creature.getBukkitEntity()).teleport(player.getBukkitEntity().getLocation());
    }

    @Override
    public void e() {
        // The first ATT_SPEED metadata value must exist, or get(0) throws; any change to it
        // applies from the next call.
        this.speed = creature.getBukkitEntity().getMetadata("ATT_SPEED").get(0).asDouble();
        this.creature.a(this.player, 30.0F, 30.0F);
        this.navigation.a(this.player, this.speed);
        this.creature.a(this.player, 30.0F, 30.0F);
    }

    /**
     * Nothing moves unless cu() or bA() is true; then the first matching branch runs (in water,
     * ao(), cH(), otherwise the default), each applying inputs through creature.a(strafe, forward,
     * factor), moving and damping. The aG and aH update at the end runs in every case.
     */
    public void travel(float strafe, float forward) {
        if ((this.creature.cu()) || (this.creature.bA())) {
            if (this.creature.isInWater()) {
                double d0 = this.creature.locY;
                float f1 = 0.8F;
                float f2 = 0.02F;
                // The value, capped at 3 and halved off ground, blends f1 from 0.8 toward 0.546
                // and f2 from 0.02 toward cq() by f3/3; e.g. f3 = 1.5 gives f1 = 0.8 + (0.546 -
                // 0.8) × 0.5 = 0.673.
                float f3 = EnchantmentManager.e(this.creature);
                if (f3 > 3.0F) {
                    f3 = 3.0F;
                }
                if (!this.creature.onGround) {
                    f3 *= 0.5F;
                }
                if (f3 > 0.0F) {
                    f1 += (0.54600006F - f1) * f3 / 3.0F;
                    f2 += (this.creature.cq() - f2) * f3 / 3.0F;
                }
                this.creature.a(strafe, forward, f2);
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                this.creature.motX *= f1;
                // Vertical motion keeps 80% each call, and gravity removes 0.02 unless no-gravity
                // is set.
                this.creature.motY *= 0.800000011920929D;
                this.creature.motZ *= f1;
                if (!this.creature.isNoGravity()) {
                    this.creature.motY -= 0.02D;
                }
                // When movement was blocked and c(...) holds for a point 0.6 higher, motY is set
                // to 0.3.
                if ((this.creature.positionChanged) && (this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + d0, this.creature.motZ))) {
                    this.creature.motY = 0.30000001192092896D;
                }
            } else if (this.creature.ao()) {
                double d0 = this.creature.locY;
                this.creature.a(strafe, forward, 0.02F);
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                // Here every axis keeps half its motion and the input factor is a fixed 0.02, with
                // no enchantment blend.
                this.creature.motX *= 0.5D;
                this.creature.motY *= 0.5D;
                this.creature.motZ *= 0.5D;
                if (!this.creature.isNoGravity()) {
                    this.creature.motY -= 0.02D;
                }
                if ((this.creature.positionChanged) && (this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + d0, this.creature.motZ))) {
                    this.creature.motY = 0.30000001192092896D;
                }
            } else if (this.creature.cH()) {
                if (this.creature.motY > -0.5D) {
                    this.creature.fallDistance = 1.0F;
                }
                Vec3D vec3d = this.creature.aB();
                // 0.017453292 is pi/180, turning the pitch from degrees to radians.
                float f6 = this.creature.pitch * 0.017453292F;
                double d10 = Math.sqrt(vec3d.x * vec3d.x + vec3d.z * vec3d.z);
                double d12 = Math.sqrt(this.creature.motX * this.creature.motX + this.creature.motZ * this.creature.motZ);
                double d14 = vec3d.b();
                float f8 = MathHelper.cos(f6);
                // f8 is cos² of the pitch, reduced when d14 is under 0.4; at pitch 0 with d14 of
                // 0.4 or more it is 1, so motY changes by -0.08 + 0.06 = -0.02.
                f8 = (float) (f8 * f8 * Math.min(1.0D, d14 / 0.4D));
                this.creature.motY += -0.08D + f8 * 0.06D;

                // While falling, 10% × f8 of the downward speed is converted into horizontal speed
                // along the look direction; d10 > 0 guards the division.
                if ((this.creature.motY < 0.0D) && (d10 > 0.0D)) {
                    double d2 = this.creature.motY * -0.1D * f8;
                    this.creature.motY += d2;
                    this.creature.motX += vec3d.x * d2 / d10;
                    this.creature.motZ += vec3d.z * d2 / d10;
                }
                if (f6 < 0.0F) {
                    double d15 = d12 * -MathHelper.sin(f6) * 0.04D;
                    this.creature.motY += d15 * 3.2D;
                    this.creature.motX -= vec3d.x * d15 / d10;
                    this.creature.motZ -= vec3d.z * d15 / d10;
                }
                if (d10 > 0.0D) {
                    // Horizontal motion moves 10% toward the look direction at speed d12, measured
                    // before this call's changes.
                    this.creature.motX += (vec3d.x / d10 * d12 - this.creature.motX) * 0.1D;
                    this.creature.motZ += (vec3d.z / d10 * d12 - this.creature.motZ) * 0.1D;
                }
                this.creature.motX *= 0.9900000095367432D;
                this.creature.motY *= 0.9800000190734863D;
                this.creature.motZ *= 0.9900000095367432D;
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                if ((this.creature.positionChanged) && (!this.creature.world.isClientSide)) {
                    double d16 = Math.sqrt(this.creature.motX * this.creature.motX + this.creature.motZ * this.creature.motZ);
                    // Speed lost in the collision becomes damage: dropping from 0.8 to 0.2 gives
                    // 0.6 × 10 - 3 = 3, and any drop of 0.3 or less gives none.
                    double d17 = d12 - d16;
                    float f7 = (float) (d17 * 10.0D - 3.0D);
                    if (f7 > 0.0F) {
                        this.creature.a(this.creature.e((int) f7), 1.0F, 1.0F);
                        this.creature.damageEntity(DamageSource.FLY_INTO_WALL, f7);
                    }
                }
                // On ground with flag 7 set, the flag is cleared unless the toggle-glide event is
                // cancelled.
                if ((this.creature.onGround) && (!this.creature.world.isClientSide) && (this.creature.getFlag(7)) && (!CraftEventFactory.callToggleGlideEvent(this.creature, false).isCancelled())) {
                    this.creature.setFlag(7, false);
                }
            } else {
                float f3 = 0.91F;
                // The block under the bounding box bottom supplies friction on ground; in the air
                // a fixed 0.91 is used.
                BlockPosition.PooledBlockPosition blockposition_pooledblockposition = BlockPosition.PooledBlockPosition.d(this.creature.locX, this.creature.getBoundingBox().b - 1.0D, this.creature.locZ);
                if (this.creature.onGround) {
                    f3 = this.creature.world.getType(blockposition_pooledblockposition).getBlock().frictionFactor * 0.91F;
                }
                // 0.16277136 is 0.546³, so a block with frictionFactor 0.6 (f3 = 0.546) gives f4
                // about 1, while frictionFactor 0.98 (f3 ≈ 0.892) gives about 0.23; off ground f4
                // is unused.
                float f4 = 0.16277136F / (f3 * f3 * f3);
                float f2;
                if (this.creature.onGround) {
                    f2 = this.creature.cq() * f4;
                } else {
                    f2 = this.creature.aR;
                }
                this.creature.a(strafe, forward, f2);
                f3 = 0.91F;
                if (this.creature.onGround) {
                    f3 = this.creature.world.getType(blockposition_pooledblockposition.e(this.creature.locX, this.creature.getBoundingBox().b - 1.0D, this.creature.locZ)).getBlock().frictionFactor * 0.91F;
                }
                if (this.creature.m_()) {
                    // While m_() is true, horizontal motion is clamped to ±0.15, fall distance
                    // resets, descent is capped at 0.15 and stopped while sneaking.
                    this.creature.motX = MathHelper.a(this.creature.motX, -0.15000000596046448D, 0.15000000596046448D);
                    this.creature.motZ = MathHelper.a(this.creature.motZ, -0.15000000596046448D, 0.15000000596046448D);
                    this.creature.fallDistance = 0.0F;
                    if (this.creature.motY < -0.15D) {
                        this.creature.motY = -0.15D;
                    }
                    boolean flag = this.creature.isSneaking();
                    if ((flag) && (this.creature.motY < 0.0D)) {
                        this.creature.motY = 0.0D;
                    }
                }
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                if ((this.creature.positionChanged) && (this.creature.m_())) {
                    this.creature.motY = 0.2D;
                }
                if (this.creature.hasEffect(MobEffects.LEVITATION)) {
                    // With levitation, motY eases 20% toward 0.05 × (amplifier + 1), e.g. 0.05 at
                    // amplifier 0.
                    this.creature.motY += (0.05D * (this.creature.getEffect(MobEffects.LEVITATION).getAmplifier() + 1) - this.creature.motY) * 0.2D;
                } else {
                    blockposition_pooledblockposition.e(this.creature.locX, 0.0D, this.creature.locZ);
                    // Client side with the column unloaded or p() false, motY is forced to -0.1
                    // above y 0 and 0 otherwise; elsewhere gravity removes 0.08 unless no-gravity
                    // is set.
                    if ((this.creature.world.isClientSide) && ((!this.creature.world.isLoaded(blockposition_pooledblockposition)) || (!this.creature.world.getChunkAtWorldCoords(blockposition_pooledblockposition).p()))) {
                        if (this.creature.locY > 0.0D) {
                            this.creature.motY = -0.1D;
                        } else {
                            this.creature.motY = 0.0D;
                        }
                    } else if (!this.creature.isNoGravity()) {
                        this.creature.motY -= 0.08D;
                    }
                }
                // Vertical keeps 98% and horizontal is multiplied by f3, e.g. 0.91 in the air or
                // 0.546 on a 0.6-friction block.
                this.creature.motY *= 0.9800000190734863D;
                this.creature.motX *= f3;
                this.creature.motZ *= f3;
                blockposition_pooledblockposition.t();
            }
        }
        this.creature.aF = this.creature.aG;
        double d11 = this.creature.locX - this.creature.lastX;
        double d13 = this.creature.locZ - this.creature.lastZ;
        // Horizontal displacement since lastX/lastZ times 4, capped at 1; e.g. 0.1 blocks gives
        // 0.4, and aG then eases 40% toward it while aH accumulates aG.
        float f9 = MathHelper.sqrt(d11 * d11 + d13 * d13) * 4.0F;
        if (f9 > 1.0F) {
            f9 = 1.0F;
        }
        this.creature.aG += (f9 - this.creature.aG) * 0.4F;
        this.creature.aH += this.creature.aG;
    }
}
