/*
 * Keeps a pet with its owning player and lets that player ride and steer it. a() first refreshes
 * ArmorStandPet or CustomPet state, then hands a ridden pet to riding(), and teleports the pet
 * onto the player through tp() when the worlds' names compare unequal or the distance reaches
 * tprange; otherwise it returns true only when the pet is at least range away and has no goal
 * target or a dead one. e() rereads speed from the entity's "ATT_SPEED" metadata before navigating
 * to the player. riding() turns the owner's rotation and input fields into strafe, vertical and
 * forward values for travelWithPhysics(), which updates the creature's motion and position;
 * travel() holds a two-input form of the same movement.
 */
package su.quanezo.combatpets.nms.v1_12_R1;

import java.lang.reflect.Field;

import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.DamageSource;
import net.minecraft.server.v1_12_R1.EnchantmentManager;
import net.minecraft.server.v1_12_R1.EntityBird;
import net.minecraft.server.v1_12_R1.EntityInsentient;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.EnumMoveType;
import net.minecraft.server.v1_12_R1.MathHelper;
import net.minecraft.server.v1_12_R1.MobEffects;
import net.minecraft.server.v1_12_R1.NavigationAbstract;
import net.minecraft.server.v1_12_R1.PathfinderGoal;
import net.minecraft.server.v1_12_R1.Vec3D;

import org.bukkit.craftbukkit.v1_12_R1.event.CraftEventFactory;
import org.bukkit.entity.LivingEntity;

import su.quanezo.combatpets.nms.v1_12_R1.custom.ArmorStandPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.BatPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.BlazePet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.CustomPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.GhastPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.ParrotPet;
import su.quanezo.combatpets.nms.v1_12_R1.custom.VexPet;

public class PathFinderGoalFollow extends PathfinderGoal {
    /**
     * The owner: the pet follows and teleports to this player, and riding() steers only when this
     * player is among the passengers.
     */
    EntityPlayer player;
    EntityInsentient creature;
    /**
     * Compared against the Bukkit distance between pet and owner, with tprange checked first: with
     * range 3 and tprange 20, a distance of 2.5 takes the stop branch, 10 can return true, and 25
     * teleports.
     */
    double range, tprange;
    /**
     * Seeded by the constructor but replaced from ATT_SPEED metadata on every e() call; riding()
     * passes speed × 0.7 to creature.k, so 1.0 becomes 0.7.
     */
    double speed;
    private NavigationAbstract navigation;

    public PathFinderGoalFollow(EntityInsentient petEntity, EntityPlayer player, double range, double tprange, double speed) {
        this.player = player;
        this.creature = petEntity;
        this.range = range;
        this.speed = speed;
        this.navigation = this.creature.getNavigation();
        this.tprange = tprange;
    }

    public boolean a() {
        // These refreshes run before any early return, so pet state updates on each call even
        // while ridden, far away or in another world.
        if ((Object) this.creature instanceof ArmorStandPet) {
            ArmorStandPet armorStand = (ArmorStandPet) (Object) this.creature;
            armorStand.update();
        }
        if ((Object) this.creature instanceof CustomPet) {
            CustomPet customPetEntity = (CustomPet) (Object) this.creature;
            customPetEntity.update();
        }


        // Any passenger at all ends the follow check for this call; riding() then applies movement
        // only if the owner is one of them.
        if (!this.creature.passengers.isEmpty()) {
            riding();

            return false;
        }

        if (this.creature.getWorld().getWorld().getName() != this.player.world.getWorld().getName()) {
            // The goal target is cleared before every teleport, so the pet arrives beside the
            // owner with no target.
            this.creature.setGoalTarget(null);
            tp();
            return false;
        }

        // Bukkit's Location.distance throws IllegalArgumentException for locations in different
        // worlds, which is why the world check has to come first.
        double distanceFromPlayer = this.creature.getBukkitEntity().getLocation().distance(this.player.getBukkitEntity().getLocation());
        if (distanceFromPlayer >= this.tprange) { //too far away: teleport to the owner
            this.creature.setGoalTarget(null);
            tp();
            return false;
        }
        if (distanceFromPlayer < this.range) {
            // Only an untargeted pet gets this navigation call with speed 0; a pet with a target
            // keeps its current navigation.
            if (this.creature.getGoalTarget() == null) {
                this.creature.getNavigation().a(this.player, 0); //stop
            }
            return false;
        }
        // Between range and tprange: no target gives true, a dead target is dropped and also gives
        // true, and a live target gives false.
        if (this.creature.getGoalTarget() == null)
            return true;
        if (this.creature.getGoalTarget().dead) {
            this.creature.setGoalTarget(null);
            return true;
        }
        return false;
    }

    /**
     * Public and also reached from a() whenever the pet has passengers; it returns at once unless
     * the owner is one of them.
     */
    public void riding() {
        if (!this.creature.passengers.contains(this.player)) return;

        this.creature.yaw = this.player.yaw;
        this.creature.lastYaw = this.player.yaw;
        // The pet copies the owner's yaw but only half the pitch, so a player looking 40 degrees
        // down tilts the pet 20.
        this.creature.pitch = this.player.pitch * 0.5F;
        this.creature.getBukkitEntity().getLocation().setYaw(this.creature.yaw);
        this.creature.getBukkitEntity().getLocation().setPitch(this.creature.pitch);
        this.creature.aK = (this.creature.aN = this.creature.yaw);
        // Input shaping from the owner's be and bg values: sideways is halved and then cut to 75%,
        // and a zero or backward forward value is quartered. With be = 1 and bg = -1, sideMot
        // becomes 0.375 and forMot -0.25; bg = 1 stays 1.
        float sideMot = this.player.be * 0.5F;
        float forMot = this.player.bg;
        // Vertical input is the pet's motY captured before the jump check, so a jump set below
        // changes creature.motY but not this value.
        float verMot = (float) this.creature.motY;
        if (forMot <= 0.0F) {
            forMot *= 0.25F;
        }
        sideMot *= 0.75F;
        this.creature.k((float) this.speed * 0.7F);

        // Off the ground both inputs are multiplied by 10, so the 0.375 sideways value becomes
        // 3.75.
        if (!this.creature.onGround) {
            sideMot *= 10F;
            forMot *= 10F;
        }
        this.creature.P = 1.0F;
        Field field = null;
        try {
            // the rider's jump flag
            field = EntityLiving.class.getDeclaredField("bd");
            field.setAccessible(true);
            // Grounded pets and the listed flying pet classes read the flag; the flying classes do
            // so in mid-air too, so while it stays set motY is reset to 0.5 on each call.
            if ((field != null) && (this.creature.onGround || (this.creature instanceof BatPet) || (this.creature instanceof BlazePet) || (this.creature instanceof GhastPet) || ((Object) this.creature instanceof ParrotPet) || (this.creature instanceof VexPet))) {
                // The flag is read from the first passenger, which is not necessarily the owner
                // when several entities ride.
                if (field.getBoolean(this.creature.passengers.get(0))) {
                    this.creature.motY = 0.5D;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        travelWithPhysics(sideMot, verMot, forMot);
    }

    public void tp() {
        ((LivingEntity) this.creature.getBukkitEntity()).teleport(this.player.getBukkitEntity().getLocation());
    }

    @Override
    public void e() {
        // get(0) needs at least one ATT_SPEED metadata value on the Bukkit entity; a change to
        // that value takes effect on the next call.
        this.speed = this.creature.getBukkitEntity().getMetadata("ATT_SPEED").get(0).asDouble();
        this.creature.a(this.player, 30.0F, 30.0F);
        this.navigation.a(this.player, this.speed);
        this.creature.a(this.player, 30.0F, 30.0F);
    }

    /**
     * Moves the creature one step from strafe and forward input, choosing a regime by isInWater(),
     * then au(), then ground or air handling; nothing moves unless cC() is true, but the counters
     * at the end update on every call.
     */
    public void travel(float strafe, float forward) {
        if (this.creature.cC()) {
            if (this.creature.isInWater()) {
                double d0 = this.creature.locY;
                float f1 = 0.8F;
                float f2 = 0.02F;
                float f3 = EnchantmentManager.b(this.creature);

                if (f3 > 3.0F) {
                    f3 = 3.0F;
                }

                if (!this.creature.onGround) {
                    f3 *= 0.5F;
                }

                if (f3 > 0.0F) {
                    // f3 is capped at 3 and halved off the ground, then pulls friction f1 from 0.8
                    // toward 0.5460001 and f2 toward cy() by f3/3; f3 = 1.5 gives f1 ≈ 0.8 − 0.254
                    // × 0.5 ≈ 0.673.
                    f1 += (0.5460001F - f1) * f3 / 3.0F;
                    f2 += (this.creature.cy() * 1.0F - f2) * f3 / 3.0F;
                }

                this.creature.a(strafe, forward, f2);
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                this.creature.motX *= f1;
                this.creature.motY *= 0.800000011920929D;
                this.creature.motZ *= f1;
                this.creature.motY -= 0.02D;

                // d0 holds the height before the move, so the offset passed to creature.c is motY
                // + 0.6 minus the height gained; when the move was blocked and c returns true,
                // motY becomes 0.3.
                if (this.creature.positionChanged && this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + d0, this.creature.motZ)) {
                    this.creature.motY = 0.300000011920929D;
                }
            } else if (this.creature.au()) {
                double d0 = this.creature.locY;
                this.creature.a(strafe, forward, 0.02F);
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                this.creature.motX *= 0.5D;
                this.creature.motY *= 0.5D;
                this.creature.motZ *= 0.5D;
                this.creature.motY -= 0.02D;

                if (this.creature.positionChanged && this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + d0, this.creature.motZ)) {
                    this.creature.motY = 0.300000011920929D;
                }
            } else {
                float f4 = 0.91F;
                float f5;

                if (this.creature.onGround) {
                    f4 = this.creature.world.getType(new BlockPosition(MathHelper.floor(this.creature.locX), MathHelper.floor(this.creature.getBoundingBox().b) - 1, MathHelper.floor(this.creature.locZ))).getBlock().frictionFactor * 0.91F;
                }

                // f4 is the block's frictionFactor × 0.91 on the ground and 0.91 otherwise;
                // 0.1627714 / f4³ comes to about 1 for a frictionFactor of 0.6, because 0.546³ ≈
                // 0.16277, and it grows as frictionFactor falls.
                float f6 = 0.1627714F / (f4 * f4 * f4);

                if (this.creature.onGround) {
                    f5 = this.creature.cy() * f6;
                } else {
                    f5 = this.creature.aM;
                }

                this.creature.a(strafe, forward, f5);
                f4 = 0.91F;

                if (this.creature.onGround) {
                    f4 = this.creature.world.getType(new BlockPosition(MathHelper.floor(this.creature.locX), MathHelper.floor(this.creature.getBoundingBox().b) - 1, MathHelper.floor(this.creature.locZ))).getBlock().frictionFactor * 0.91F;
                }

                if (this.creature.m_()) {
                    float f7 = 0.15F;
                    this.creature.motX = MathHelper.a(this.creature.motX, -f7, f7);
                    this.creature.motZ = MathHelper.a(this.creature.motZ, -f7, f7);
                    this.creature.fallDistance = 0.0F;

                    if (this.creature.motY < -0.15D) {
                        this.creature.motY = -0.15D;
                    }

                    boolean flag = false;

                    if (flag && this.creature.motY < 0.0D) {
                        this.creature.motY = 0.0D;
                    }
                }

                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);

                if (this.creature.positionChanged && this.creature.m_()) {
                    this.creature.motY = 0.2D;
                }

                if (this.creature.world.isClientSide && (!this.creature.world.isLoaded(new BlockPosition((int) this.creature.locX, 0, (int) this.creature.locZ)) || !this.creature.world.getChunkAtWorldCoords(new BlockPosition((int) this.creature.locX, 0, (int) this.creature.locZ)).p())) {
                    if (this.creature.locY > 0.0D) {
                        this.creature.motY = -0.1D;
                    } else {
                        this.creature.motY = 0.0D;
                    }
                } else {
                    // Gravity then drag: starting from motY 0, one step gives (0 − 0.08) × 0.98 =
                    // −0.0784.
                    this.creature.motY -= 0.08D;
                }

                this.creature.motY *= 0.9800000190734863D;
                this.creature.motX *= f4;
                this.creature.motZ *= f4;
            }
        }

        this.creature.aA = this.creature.aG;
        double d1 = this.creature.locX - this.creature.lastX;
        double d2 = this.creature.locZ - this.creature.lastZ;
        // Horizontal distance moved since the last position, times 4 and capped at 1; aG then
        // moves 40% of the way toward it and is added to aC, so moving 0.1 blocks from aG 0 gives
        // 0.4 and aG 0.16.
        float f8 = MathHelper.sqrt(d1 * d1 + d2 * d2) * 4.0F;

        if (f8 > 1.0F) {
            f8 = 1.0F;
        }

        this.creature.aG += (f8 - this.creature.aG) * 0.4F;
        this.creature.aC += this.creature.aG;
    }

    /**
     * Three-input form of travel() used by riding(): the rider's values go to creature.b, it runs
     * when cC() or bI() is true, gravity is skipped whenever isNoGravity() is true, and it adds a
     * cP() branch and levitation handling.
     */
    public void travelWithPhysics(float strafe, float vertical, float forward) {
        if (this.creature.cC() || this.creature.bI()) {
            if (this.creature.isInWater()) {
                double d0 = this.creature.locY;
                float f1 = 0.8F;
                float f2 = 0.02F;
                float f3 = EnchantmentManager.e(this.creature);

                if (f3 > 3.0F) {
                    f3 = 3.0F;
                }

                if (!this.creature.onGround) {
                    f3 *= 0.5F;
                }

                if (f3 > 0.0F) {
                    f1 += (0.54600006F - f1) * f3 / 3.0F;
                    f2 += (this.creature.cy() - f2) * f3 / 3.0F;
                }

                this.creature.b(strafe, vertical, forward, f2);
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                this.creature.motX *= f1;
                this.creature.motY *= 0.800000011920929D;
                this.creature.motZ *= f1;

                if (!this.creature.isNoGravity()) {
                    this.creature.motY -= 0.02D;
                }

                if (this.creature.positionChanged && this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + d0, this.creature.motZ)) {
                    this.creature.motY = 0.30000001192092896D;
                }
            } else if (this.creature.au()) {
                double d0 = this.creature.locY;
                this.creature.b(strafe, vertical, forward, 0.02F);
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);
                this.creature.motX *= 0.5D;
                this.creature.motY *= 0.5D;
                this.creature.motZ *= 0.5D;

                if (!this.creature.isNoGravity()) {
                    this.creature.motY -= 0.02D;
                }

                if (this.creature.positionChanged && this.creature.c(this.creature.motX, this.creature.motY + 0.6000000238418579D - this.creature.locY + d0, this.creature.motZ)) {
                    this.creature.motY = 0.30000001192092896D;
                }
            } else if (this.creature.cP()) {
                if (this.creature.motY > -0.5D) {
                    this.creature.fallDistance = 1.0F;
                }

                Vec3D vec3d = this.creature.aJ();
                float f6 = this.creature.pitch * 0.017453292F;
                double d8 = Math.sqrt(vec3d.x * vec3d.x + vec3d.z * vec3d.z);
                double d2 = Math.sqrt(this.creature.motX * this.creature.motX + this.creature.motZ * this.creature.motZ);
                double d3 = vec3d.b();
                float f7 = MathHelper.cos(f6);
                // Pitch is turned into radians (× π/180); f7 is the squared cosine of it times
                // min(1, vec3d.b() / 0.4), and motY gains −0.08 + 0.06·f7, so f7 = 1 leaves a net
                // −0.02 per step.
                f7 = (float) ((double) f7 * (double) f7 * Math.min(1.0D, d3 / 0.4D));
                this.creature.motY += -0.08D + (double) f7 * 0.06D;
                double d4;

                // While falling, 10% × f7 of the fall speed is moved into horizontal motion along
                // vec3d's horizontal direction.
                if (this.creature.motY < 0.0D && d8 > 0.0D) {
                    d4 = this.creature.motY * -0.1D * (double) f7;
                    this.creature.motY += d4;
                    this.creature.motX += vec3d.x * d4 / d8;
                    this.creature.motZ += vec3d.z * d4 / d8;
                }

                // A negative pitch trades horizontal speed d2 for lift: d4 = d2 × −sin(pitch) ×
                // 0.04, motY rises by 3.2·d4, and horizontal motion shrinks by d4.
                if (f6 < 0.0F) {
                    d4 = d2 * (double) (-MathHelper.sin(f6)) * 0.04D;
                    this.creature.motY += d4 * 3.2D;
                    this.creature.motX -= vec3d.x * d4 / d8;
                    this.creature.motZ -= vec3d.z * d4 / d8;
                }

                if (d8 > 0.0D) {
                    this.creature.motX += (vec3d.x / d8 * d2 - this.creature.motX) * 0.1D;
                    this.creature.motZ += (vec3d.z / d8 * d2 - this.creature.motZ) * 0.1D;
                }

                this.creature.motX *= 0.9900000095367432D;
                this.creature.motY *= 0.9800000190734863D;
                this.creature.motZ *= 0.9900000095367432D;
                this.creature.move(EnumMoveType.SELF, this.creature.motX, this.creature.motY, this.creature.motZ);

                // Speed lost in a blocked move becomes damage of 10 × loss − 3: dropping from 0.6
                // to 0.1 gives 2, and a loss of 0.3 or less gives none.
                if (this.creature.positionChanged && !this.creature.world.isClientSide) {
                    double d9 = Math.sqrt(this.creature.motX * this.creature.motX + this.creature.motZ * this.creature.motZ);
                    double d5 = d2 - d9;
                    float f8 = (float) (d5 * 10.0D - 3.0D);

                    if (f8 > 0.0F) {
                        this.creature.damageEntity(DamageSource.FLY_INTO_WALL, f8);
                    }
                }

                if (this.creature.onGround && !this.creature.world.isClientSide) {
                    // Flag 7 is cleared on landing only if the toggle-glide event from
                    // CraftEventFactory is not cancelled.
                    if (this.creature.getFlag(7) && !CraftEventFactory.callToggleGlideEvent(this.creature, false).isCancelled()) {
                        this.creature.setFlag(7, false);
                    }
                }
            } else {
                float f4 = 0.91F;
                BlockPosition.PooledBlockPosition blockposition_pooledblockposition = BlockPosition.PooledBlockPosition.d(this.creature.locX, this.creature.getBoundingBox().b - 1.0D, this.creature.locZ);

                if (this.creature.onGround) {
                    f4 = this.creature.world.getType(blockposition_pooledblockposition).getBlock().frictionFactor * 0.91F;
                }

                float f5 = 0.16277136F / (f4 * f4 * f4);
                float f8;

                if (this.creature.onGround) {
                    f8 = this.creature.cy() * f5;
                } else {
                    f8 = this.creature.aR;
                }

                this.creature.b(strafe, vertical, forward, f8);
                f4 = 0.91F;

                if (this.creature.onGround) {
                    f4 = this.creature.world.getType(blockposition_pooledblockposition.e(this.creature.locX, this.creature.getBoundingBox().b - 1.0D, this.creature.locZ)).getBlock().frictionFactor * 0.91F;
                }

                // While m_() holds, horizontal motion is clamped to ±0.15, fall distance is reset,
                // descent is capped at 0.15, and a sneaking creature stops descending.
                if (this.creature.m_()) {
                    float f9 = 0.15F;
                    this.creature.motX = MathHelper.a(this.creature.motX, -f9, f9);
                    this.creature.motZ = MathHelper.a(this.creature.motZ, -f9, f9);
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

                if (this.creature.positionChanged && this.creature.m_()) {
                    this.creature.motY = 0.2D;
                }

                // Levitation replaces gravity by easing motY 20% toward 0.05 × (amplifier + 1):
                // amplifier 0 from rest gives 0.01.
                if (this.creature.hasEffect(MobEffects.LEVITATION)) {
                    this.creature.motY += (0.05D * (double) (this.creature.getEffect(MobEffects.LEVITATION).getAmplifier() + 1) - this.creature.motY) * 0.2D;
                } else {
                    blockposition_pooledblockposition.e(this.creature.locX, 0.0D, this.creature.locZ);

                    if (this.creature.world.isClientSide && (!this.creature.world.isLoaded(blockposition_pooledblockposition) || !this.creature.world.getChunkAtWorldCoords(blockposition_pooledblockposition).p())) {
                        if (this.creature.locY > 0.0D) {
                            this.creature.motY = -0.1D;
                        } else {
                            this.creature.motY = 0.0D;
                        }
                    } else if (!this.creature.isNoGravity()) {
                        this.creature.motY -= 0.08D;
                    }
                }

                this.creature.motY *= 0.9800000190734863D;
                this.creature.motX *= f4;
                this.creature.motZ *= f4;
                blockposition_pooledblockposition.t();
            }
        }

        this.creature.aF = this.creature.aG;
        double d10 = this.creature.locX - this.creature.lastX;
        double d1 = this.creature.locZ - this.creature.lastZ;
        double d11 = this.creature.locY - this.creature.lastY;

        if (!((Object) this.creature instanceof EntityBird)) {
            d11 = 0.0D;
        }

        // Vertical movement counts toward this distance only for EntityBird instances; the rest
        // matches the end of travel().
        float f10 = MathHelper.sqrt(d10 * d10 + d11 * d11 + d1 * d1) * 4.0F;

        if (f10 > 1.0F) {
            f10 = 1.0F;
        }

        this.creature.aG += (f10 - this.creature.aG) * 0.4F;
        this.creature.aH += this.creature.aG;

    }
}
