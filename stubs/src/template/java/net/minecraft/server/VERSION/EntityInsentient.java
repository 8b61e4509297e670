// Stand-in for the server's EntityInsentient (a mob): goal and target selectors, navigation,
// move/look controllers, the goal target, facing and a melee hit. Each tick: target goals, goals,
// navigation, the mob's own step, then the move controller.
package net.minecraft.server.VERSION;

import org.bukkit.craftbukkit.VERSION.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.VERSION.event.CraftEventFactory;
import org.bukkit.event.entity.EntityTargetEvent;

public abstract class EntityInsentient extends EntityLiving {
	public final PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
	public final PathfinderGoalSelector targetSelector = new PathfinderGoalSelector();
	protected NavigationAbstract navigation;
	protected ControllerMove moveController;
	private final ControllerLook lookController = new ControllerLook(this);
	private final EntitySenses senses = new EntitySenses(this);
	private EntityLiving goalTarget;
	public boolean persistent;

	public EntityInsentient(World world) {
		super(world);
		getAttributeMap().b(GenericAttributes.FOLLOW_RANGE);
		navigation = new Navigation(this, world);
		moveController = new ControllerMove(this);
	}

	public NavigationAbstract getNavigation() { return navigation; }
	public ControllerMove getControllerMove() { return moveController; }
	public ControllerLook getControllerLook() { return lookController; }
	public EntitySenses getEntitySenses() { return senses; }

	public EntityLiving getGoalTarget() { return goalTarget; }
	/**
	 * No target event is fired here, unlike CraftBukkit's one-argument form, which fires one with
	 * reason UNKNOWN.
	 */
	public void setGoalTarget(EntityLiving target) { goalTarget = target; }
	// With fireEvent, Bukkit's target event may cancel or change the target.
	public boolean setGoalTarget(EntityLiving target, EntityTargetEvent.TargetReason reason, boolean fireEvent) {
		if (fireEvent) {
			// The reason is not passed on to the event, unlike CraftBukkit.
			EntityTargetEvent event = CraftEventFactory.callEntityTargetEvent(this, target);
			if (event.isCancelled()) return false;
			target = event.getTarget() == null ? null : ((CraftLivingEntity) event.getTarget()).getHandle();
		}
		goalTarget = target;
		return true;
	}

	// Turns to face the entity (the two limits are ignored: the turn is immediate).
	public void a(Entity target, float maxYaw, float maxPitch) {
		double dx = target.locX - locX, dz = target.locZ - locZ;
		double dy = target.locY + target.length * 0.85 - (locY + length * 0.85);
		yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
		pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
	}

	// A melee hit with the mob's attack damage.
	public boolean B(Entity target) {
		AttributeInstance damage = getAttributeInstance(GenericAttributes.ATTACK_DAMAGE);
		return target instanceof EntityLiving
				&& ((EntityLiving) target).damageEntity(DamageSource.mobAttack(this), damage == null ? 2 : (float) damage.getValue());
	}

	@Override
	public void tick() {
		super.tick();
		if (dead) return;
		targetSelector.tick();
		goalSelector.tick();
		if (dead) return;
		navigation.tick();
		mobStep();
		moveController.tick();
	}
}
