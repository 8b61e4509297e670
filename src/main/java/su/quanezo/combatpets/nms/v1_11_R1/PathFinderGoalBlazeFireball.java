/*
 * Ranged attack goal for an EntityBlaze that stays active while the blaze has a living target.
 * Each e call counts the cooldown down and then acts by squared distance. Close in, it calls B on
 * the target and moves onto it; within follow range, it fires small fireballs in volleys; beyond
 * that, it stops navigation and steers straight at the target.
 */
package su.quanezo.combatpets.nms.v1_11_R1;

import net.minecraft.server.v1_11_R1.AttributeInstance;
import net.minecraft.server.v1_11_R1.BlockPosition;
import net.minecraft.server.v1_11_R1.EntityBlaze;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.EntitySmallFireball;
import net.minecraft.server.v1_11_R1.GenericAttributes;
import net.minecraft.server.v1_11_R1.MathHelper;
import net.minecraft.server.v1_11_R1.PathfinderGoal;

public class PathFinderGoalBlazeFireball extends PathfinderGoal
{

	private final EntityBlaze blaze;
	/**
	 * Position in the volley cycle, reset to 0 by c and after the fifth step.
	 */
	private int shotCount;
	private int cooldown;

	public PathFinderGoalBlazeFireball(EntityBlaze blaze) {
		this.blaze = blaze;
		a(3);
	}

	@Override
	public boolean a() {
		EntityLiving livingTarget = this.blaze.getGoalTarget();
		if ((livingTarget != null) && (livingTarget.isAlive())) {
			return true;
		}
		return false;
	}

	@Override
	public void c() {
		this.shotCount = 0;
	}

	@Override
	public void d() {
		this.blaze.a(false);
	}

	@Override
	public void e() {
		// Decremented even when there is no target, so the cooldown keeps running down between
		// targets.
		this.cooldown -= 1;

		EntityLiving livingTarget = this.blaze.getGoalTarget();
		if(livingTarget == null){
			return;
		}
		double distanceSq = blaze.h(livingTarget);
		// 4.0 is a squared distance, meaning within 2 blocks. The next check compares against the
		// follow range squared, which is 256 when the attribute is missing.
		if (distanceSq < 4.0D) {
			if (this.cooldown <= 0) {
				this.cooldown = 20;
				this.blaze.B(livingTarget);
			}
			this.blaze.getControllerMove().a(livingTarget.locX, livingTarget.locY, livingTarget.locZ, 1.0D);
		} else if (distanceSq < getFollowRange() * getFollowRange()) {
			double xDifference = livingTarget.locX - blaze.locX;
			double yDifference = livingTarget.getBoundingBox().b + livingTarget.length / 2.0F - (blaze.locY + blaze.length / 2.0F);
			double zDifference = livingTarget.locZ - blaze.locZ;
			if (this.cooldown <= 0) {
				this.shotCount += 1;
				// Cycle trace: step 1 waits 20 and calls a(true) without firing. Steps 2 to 4 each
				// fire one fireball, 6 apart. Step 5 waits 25, calls a(false) and resets to 0, so
				// it fires nothing. That makes three fireballs per volley.
				if (this.shotCount == 1) {
					this.cooldown = 20;
					this.blaze.a(true);
				} else if (this.shotCount <= 4) {
					this.cooldown = 6;
				} else {
					this.cooldown = 25;
					this.shotCount = 0;
					this.blaze.a(false);
				}
				if (this.shotCount > 1) {
					// The spread scales random Gaussian offsets on x and z only; the vertical aim
					// stays exact.
					float spread = MathHelper.c(MathHelper.sqrt(distanceSq)) * 0.5F;
					this.blaze.world.a(null, 1018, new BlockPosition((int) this.blaze.locX, (int) this.blaze.locY, (int) this.blaze.locZ), 0);
					for (int i = 0; i < 1; i++) {
						EntitySmallFireball entitysmallfireball = new EntitySmallFireball(this.blaze.world, this.blaze, xDifference + this.blaze.getRandom().nextGaussian() * spread, yDifference, zDifference + this.blaze.getRandom().nextGaussian() * spread);
						entitysmallfireball.locY = (this.blaze.locY + this.blaze.length / 2.0F + 0.5D);
						this.blaze.world.addEntity(entitysmallfireball);
					}
				}
			}
			this.blaze.getControllerLook().a(livingTarget, 10.0F, 10.0F);
		} else {
			this.blaze.getNavigation().o();
			this.blaze.getControllerMove().a(livingTarget.locX, livingTarget.locY, livingTarget.locZ, 1.0D);
		}

		super.e();
	}

	private double getFollowRange() {
		AttributeInstance attributeInstance = this.blaze.getAttributeInstance(GenericAttributes.FOLLOW_RANGE);
		return attributeInstance == null ? 16.0D : attributeInstance.getValue();
	}
}
