/*
 * Keeps a pet mob near its owning player and, while the player rides it, steers it from the
 * player's movement. The check in a() first refreshes custom pets. If the mob carries passengers
 * it hands control to riding(). If the pet is in another world or at least tprange away it
 * teleports through tp(). Inside range it calls the navigation with the player and speed 0. It
 * returns true only when the pet is out of range with no live goal target, and e() then reads the
 * ATT_SPEED metadata into speed and paths toward the player. riding() turns the rider's look and
 * input into motion values and passes them to travel(), which applies the movement physics for
 * water, lava-like, gliding or ground/air movement and then updates the limb-swing values.
 */
package su.quanezo.combatpets.nms.v1_13_R2;

import java.lang.reflect.Field;

import net.minecraft.server.v1_13_R2.BlockPosition;
import net.minecraft.server.v1_13_R2.DamageSource;
import net.minecraft.server.v1_13_R2.EnchantmentManager;
import net.minecraft.server.v1_13_R2.EntityBird;
import net.minecraft.server.v1_13_R2.EntityInsentient;
import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.EnumMoveType;
import net.minecraft.server.v1_13_R2.MathHelper;
import net.minecraft.server.v1_13_R2.MobEffects;
import net.minecraft.server.v1_13_R2.NavigationAbstract;
import net.minecraft.server.v1_13_R2.PathfinderGoal;
import net.minecraft.server.v1_13_R2.Vec3D;

import org.bukkit.craftbukkit.v1_13_R2.event.CraftEventFactory;
import org.bukkit.entity.LivingEntity;
import org.bukkit.metadata.MetadataValue;

import su.quanezo.combatpets.nms.v1_13_R2.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.BatPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.BlazePet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.CustomPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.GhastPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.ParrotPet;
import su.quanezo.combatpets.nms.v1_13_R2.custom.VexPet;

public class PathFinderGoalFollow extends PathfinderGoal {
    /**
     * Path speed. e() overwrites it from ATT_SPEED metadata on every call, and riding() scales it
     * by 0.7.
     */
    double speed;
    EntityPlayer player;
    EntityInsentient creature;
    /**
     * Distance in blocks, measured between Bukkit locations, below which the pet stops chasing the
     * player.
     */
    double range;
    /**
     * Distance at or beyond which the pet is teleported to the player instead of walking.
     */
    double tprange;
    /**
     * Captured once here, so e() keeps using this navigation object.
     */
    private NavigationAbstract navigation;

    public PathFinderGoalFollow(EntityInsentient creature, EntityPlayer player, double range, double tprange, double speed) {
        this.player = player;
        this.creature = creature;
        this.range = range;
        this.speed = speed;
        this.navigation = this.creature.getNavigation();
        this.tprange = tprange;
    }

    public boolean a() {
        // The cast through Object lets the instanceof test compile even when the static types are
        // unrelated.
        if ((Object) this.creature instanceof ArmorStandPet) {
            ((ArmorStandPet) (Object) this.creature).update();
        }

        if ((Object) this.creature instanceof CustomPet) {
            ((CustomPet) (Object) this.creature).update();
        }

        // Any passenger at all stops the following logic for this check: movement is handled by
        // riding() and the goal does not start.
        if (!this.creature.passengers.isEmpty()) {
            this.riding();
            return false;
        }

        // The world test must run before the distance call below, because Bukkit's
        // Location.distance rejects locations in different worlds.
        if (this.creature.getWorld().getWorld().getName() != this.player.world.getWorld().getName()) {
            // The target is cleared before teleporting so the pet does not carry an attack target
            // across the jump.
            this.creature.setGoalTarget(null);
            this.tp();
            return false;
        }

        double distance = this.creature.getBukkitEntity().getLocation().distance(this.player.getBukkitEntity().getLocation());
        // Example: with tprange 20 and a distance of 25, the target is cleared and the pet jumps
        // to the player.
        if (distance >= this.tprange) {
            this.creature.setGoalTarget(null);
            this.tp();
            return false;
        }

        // Inside range the goal never starts. The navigation call is made only while the pet has
        // no target, so an attacking pet is not pulled off its target.
        if (distance < this.range) {
            if (this.creature.getGoalTarget() == null) {
                this.creature.getNavigation().a(this.player, 0);
            }
            return false;
        }

        // Outside range the goal starts when there is no target. A dead target is cleared first
        // and the goal also starts, while a living target keeps the result false.
        if (this.creature.getGoalTarget() == null) {
            return true;
        }
        if (this.creature.getGoalTarget().dead) {
            this.creature.setGoalTarget(null);
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the owner is among the passengers. The last passenger check here uses
     * passengers.get(0) as the rider.
     */
    public void riding() {
        if (!this.creature.passengers.contains(this.player)) {
            return;
        }
        // The pet faces where the rider looks, with the pitch halved, so a rider looking straight
        // down (90) gives the pet 45.
        this.creature.yaw = this.player.yaw;
        this.creature.lastYaw = this.player.yaw;
        this.creature.pitch = this.player.pitch * 0.5F;
        this.creature.getBukkitEntity().getLocation().setYaw(this.creature.yaw);
        this.creature.getBukkitEntity().getLocation().setPitch(this.creature.pitch);
        this.creature.aK = this.creature.aN = this.creature.yaw;
        // The side input ends at 0.375 of the player's value (0.5, then 0.75 below). Forward input
        // is kept as is, but zero or backward input is quartered: -1 becomes -0.25.
        float sideMot = this.player.bh * 0.5F;
        float forMot = this.player.bj;
        float verMot = (float) this.creature.motY;

        if (forMot <= 0.0F) {
            forMot *= 0.25F;
        }

        sideMot *= 0.75F;
        // Example: speed 0.3 passes 0.21 to k.
        this.creature.k((float) this.speed * 0.7F);
        // Off the ground both inputs are multiplied by 10, so a side value of 0.375 becomes 3.75.
        if (!this.creature.onGround) {
            sideMot *= 10.0F;
            forMot *= 10.0F;
        }
        this.creature.P = 1.0D;

        Field f = null;
        try {
            // rider's jumping flag
            f = EntityLiving.class.getDeclaredField("bg");
            f.setAccessible(true);
            if (f != null) {
                // Walking pets can jump only from the ground. The flying pet types listed here may
                // lift off in mid-air, and while the flag holds, each call resets motY to 0.5.
                if (this.creature.onGround || this.creature instanceof BatPet || this.creature instanceof BlazePet || this.creature instanceof GhastPet || (Object) this.creature instanceof ParrotPet || this.creature instanceof VexPet) {
                    if (f.getBoolean(this.creature.passengers.get(0))) {
                        this.creature.motY = 0.5D;
                    }
                }
            }
        } catch (Exception e) {
            // A reflection failure is only printed; travel still runs with the inputs computed
            // above.
            e.printStackTrace();
        }
        // The argument order is (strafe, vertical, forward). verMot carries the current motY,
        // and forMot is the forward input.
        this.travel(sideMot, verMot, forMot);
    }

    /**
     * Teleports to the player's current location, which also moves the pet into the player's
     * world.
     */
    public void tp() {
        ((LivingEntity) this.creature.getBukkitEntity()).teleport(this.player.getBukkitEntity().getLocation());
    }

    /**
     * Requires ATT_SPEED metadata on the Bukkit entity; an empty metadata list makes get(0) throw.
     */
    public void e() {
        this.speed = this.creature.getBukkitEntity().getMetadata("ATT_SPEED").get(0).asDouble();
        this.creature.a(this.player, 30F, 30F);
        this.navigation.a(this.player, this.speed);
        this.creature.a(this.player, 30F, 30F);
    }

    /**
     * Physics runs only when cP or bT is true. The limb-swing update at the end runs in every
     * case.
     */
    public void travel(float sideMot, float upMot, float forMot) {
        if (this.creature.cP() || this.creature.bT()) {
            // Base downward acceleration is 0.08 per call, reduced to 0.01 while falling under
            // Slow Falling, which also resets fallDistance.
            double gravity = 0.08D;
            if (this.creature.motY <= 0.0D) {
                if (this.creature.hasEffect(MobEffects.SLOW_FALLING)) {
                    gravity = 0.01D;
                    this.creature.fallDistance = 0.0F;
                }
            }

            // Water branch: horizontal drag f1 is 0.8, or 0.9 while sprinting, and f2 is the input
            // strength.
            if (this.creature.isInWater()) {
                double startY;
                float f1, f2, f3 = 0.02F;
                startY = this.creature.locY;
                f1 = this.creature.isSprinting() ? 0.9F : 0.8F;
                f2 = 0.02F;
                f3 = (float) EnchantmentManager.e(this.creature);
                // The enchantment value is capped at 3 and halved off the ground, then blends f1
                // toward 0.546 and f2 toward cK. Example: value 3 off the ground gives 1.5, so f1
                // = 0.8 + (0.546 - 0.8) * 0.5 = 0.673.
                if (f3 > 3.0F) {
                    f3 = 3.0F;
                }

                if (!this.creature.onGround) {
                    f3 *= 0.5F;
                }

                if (f3 > 0.0F) {
                    f1 += (0.54600006F - f1) * f3 / 3.0F;
                    f2 += (this.creature.cK() - f2) * f3 / 3.0F;
                }

                if (this.creature.hasEffect(MobEffects.DOLPHINS_GRACE)) {
                    f1 = 0.96F;
                }

                this.creature.a(sideMot, upMot, forMot, f2);
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                // Horizontal speed is multiplied by f1 and vertical speed by 0.8 after the move.
                this.creature.motX *= (double) f1;
                this.creature.motY *= 0.800000011920929D;
                this.creature.motZ *= (double) f1;
                if (!this.creature.isNoGravity() && !this.creature.isSprinting()) {
                    // With normal gravity, gravity/16 is 0.005, so the two distance tests
                    // contradict each other and motY simply drops by 0.005. With Slow Falling
                    // (0.000625), a motY between about -0.0024 and 0 is set to -0.003 instead.
                    if (this.creature.motY <= 0.0D && (Math.abs(this.creature.motY - 0.005D) >= 0.003D && Math.abs(this.creature.motY - gravity / 16.0D) < 0.003D)) {
                        this.creature.motY = -0.003D;
                    } else {
                        this.creature.motY -= gravity / 16.0D;
                    }
                }

                // When the move was blocked and c accepts the motion lifted 0.6 above the start
                // height, motY becomes 0.3 so the pet can climb out.
                if (this.creature.positionChanged && this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + startY, this.creature.motZ)) {
                    this.creature.motY = 0.30000001192092896D;
                }
            } else if (this.creature.ax()) {
                double startY;
                startY = this.creature.locY;
                this.creature.a(sideMot, upMot, forMot, 0.02F);
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                this.creature.motX *= 0.5D;
                this.creature.motY *= 0.5D;
                this.creature.motZ *= 0.5D;
                if (!this.creature.isNoGravity()) {
                    this.creature.motY -= gravity / 4.0D;
                }

                if (this.creature.positionChanged && this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + startY, this.creature.motZ)) {
                    this.creature.motY = 0.30000001192092896D;
                }
            } else if (this.creature.dc()) {
                if (this.creature.motY > -0.5D) {
                    this.creature.fallDistance = 1.0F;
                }

                Vec3D vec3d = this.creature.aN();
                // 0.017453292 is pi/180, so the pitch is converted to radians. d8 is the
                // horizontal length of the look vector and d10 the current horizontal speed.
                float f7 = this.creature.pitch * 0.017453292F;
                double d8 = Math.sqrt(vec3d.x * vec3d.x + vec3d.z * vec3d.z);
                double d10 = Math.sqrt(this.creature.motX * this.creature.motX + this.creature.motZ * this.creature.motZ);
                double d11 = vec3d.b();
                float f8 = MathHelper.cos(f7);
                f8 = (float) (f8 * f8 * Math.min(1.0D, d11 / 0.4D));
                // Example: level flight with full f8 gives motY += 0.08 * (-1 + 0.75) = -0.02.
                this.creature.motY += gravity * (-1.0D + (double) f8 * 0.75D);
                // While falling, part of the downward speed is turned into horizontal speed along
                // the look direction.
                if (this.creature.motY < 0.0D && d8 > 0.0D) {
                    double d13 = this.creature.motY * -0.1D * (double) f8;
                    this.creature.motY += d13;
                    this.creature.motX += vec3d.x * d13 / d8;
                    this.creature.motZ += vec3d.z * d13 / d8;
                }

                // Nose up (negative pitch) trades horizontal speed for climb, gaining 3.2 times
                // what is taken from horizontal motion.
                if (f7 < 0.0F && d8 > 0.0D) {
                    double d13 = d10 * (double) (-MathHelper.sin(f7)) * 0.04D;
                    this.creature.motY += d13 * 3.2D;
                    this.creature.motX -= vec3d.x * d13 / d8;
                    this.creature.motZ -= vec3d.z * d13 / d8;
                }

                // Horizontal motion moves 10% of the way toward the look direction at the current
                // speed.
                if (d8 > 0.0D) {
                    this.creature.motX += (vec3d.x / d8 * d10 - this.creature.motX) * 0.1D;
                    this.creature.motZ += (vec3d.z / d8 * d10 - this.creature.motZ) * 0.1D;
                }

                this.creature.motX *= 0.9900000095367432D;
                this.creature.motY *= 0.9800000190734863D;
                this.creature.motZ *= 0.9900000095367432D;
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                if (this.creature.positionChanged && !this.creature.world.isClientSide) {
                    double d14 = Math.sqrt(this.creature.motX * this.creature.motX + this.creature.motZ * this.creature.motZ);
                    // Speed lost against a wall, times 10 minus 3, becomes damage. Example: 0.5 to
                    // 0.1 gives 4 - 3 = 1.
                    float f5 = (float) ((d10 - d14) * 10.0D - 3.0D);
                    if (f5 > 0.0F) {
                        this.creature.damageEntity(DamageSource.FLY_INTO_WALL, f5);
                    }
                }

                // On landing, flag 7 is cleared unless the toggle-glide event is cancelled.
                if (this.creature.onGround && !this.creature.world.isClientSide && this.creature.getFlag(7) && !CraftEventFactory.callToggleGlideEvent(this.creature, false).isCancelled()) {
                    this.creature.setFlag(7, false);
                }
            } else {
                // Ground/air branch: friction f6 is 0.91 in the air, or 0.91 times the block's n
                // value on the ground.
                float f6 = 0.91F;

                // The one position object is reused through e(...) for the later lookups and is
                // closed when the block ends.
                try (BlockPosition.b blockposition_pooledblockposition = BlockPosition.b.d(this.creature.locX, this.creature.getBoundingBox().b - 1.0D, this.creature.locZ)) {
                    if (this.creature.onGround) {
                        f6 = this.creature.world.getType(blockposition_pooledblockposition).getBlock().n() * 0.91F;
                    }

                    // f7 grows as friction falls. Example: f6 = 0.5 gives 0.16277137 / 0.125,
                    // about 1.30, times cK on the ground; in the air aU is used instead.
                    float f7 = 0.16277137F / (f6 * f6 * f6);
                    float f8;

                    if (this.creature.onGround) {
                        f8 = this.creature.cK() * f7;
                    } else {
                        f8 = this.creature.aU;
                    }

                    this.creature.a(sideMot, upMot, forMot, f8);
                    f6 = 0.91F;
                    if (this.creature.onGround) {
                        f6 = this.creature.world.getType(blockposition_pooledblockposition.e(this.creature.locX, this.creature.getBoundingBox().b - 1.0D, this.creature.locZ)).getBlock().n() * 0.91F;
                    }

                    // When z_ is true, horizontal motion is clamped to ±0.15, descent to -0.15 and
                    // fallDistance is reset. Sneaking stops any descent.
                    if (this.creature.z_()) {
                        this.creature.motX = MathHelper.a(this.creature.motX, -0.15000000596046448D, 0.15000000596046448D);
                        this.creature.motZ = MathHelper.a(this.creature.motZ, -0.15000000596046448D, 0.15000000596046448D);
                        this.creature.fallDistance = 0.0F;
                        if (this.creature.motY < -0.15D) {
                            this.creature.motY = -0.15D;
                        }

                        boolean flag = this.creature.isSneaking();
                        if (flag && this.creature.motY < 0.0D) {
                            this.creature.motY = 0.0D;
                        }
                    }

                    this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                    // A blocked move while z_ holds gives an upward push of 0.2.
                    if (this.creature.positionChanged && this.creature.z_()) {
                        this.creature.motY = 0.2D;
                    }

                    if (this.creature.hasEffect(MobEffects.LEVITATION)) {
                        // Levitation eases motY 20% of the way toward 0.05 * (amplifier + 1).
                        // Example: amplifier 0 from rest gives 0.01.
                        this.creature.motY += (0.05D * (double) (this.creature.getEffect(MobEffects.LEVITATION).getAmplifier() + 1) - this.creature.motY) * 0.2D;
                        this.creature.fallDistance = 0.0F;
                    } else {
                        blockposition_pooledblockposition.e(this.creature.locX, 0.0D, this.creature.locZ);
                        // Client side in an unloaded chunk, the pet sinks at 0.1 above y 0 and
                        // holds still at or below it. Otherwise gravity applies unless disabled.
                        if (this.creature.world.isClientSide && (!this.creature.world.isLoaded(blockposition_pooledblockposition) || !this.creature.world.getChunkAtWorldCoords(blockposition_pooledblockposition).y())) {
                            if (this.creature.locY > 0.0D) {
                                this.creature.motY = -0.1D;
                            } else {
                                this.creature.motY = 0.0D;
                            }
                        } else if (!this.creature.isNoGravity()) {
                            this.creature.motY -= gravity;
                        }
                    }

                    // Air drag: vertical speed is multiplied by 0.98 and horizontal speed by the
                    // friction re-read above.
                    this.creature.motY *= 0.9800000190734863D;
                    this.creature.motX *= (double) f6;
                    this.creature.motZ *= (double) f6;
                }
            }
        }

        this.creature.aI = this.creature.aJ;
        double d0 = this.creature.locX - this.creature.lastX;
        double d2 = this.creature.locZ - this.creature.lastZ;
        double d4 = (Object) this instanceof EntityBird ? this.creature.locY - this.creature.lastY : 0.0D;

        // Movement since the last tick, times 4 and capped at 1, drives the swing value. Example:
        // moving 0.1 gives 0.4.
        float f4 = MathHelper.sqrt(d0 * d0 + d4 * d4 + d2 * d2) * 4.0F;
        if (f4 > 1.0F) {
            f4 = 1.0F;
        }

        // The swing value eases 40% toward that target, and the result is added to aK.
        this.creature.aJ += (f4 - this.creature.aJ) * 0.4F;
        this.creature.aK += this.creature.aJ;
    }
}
