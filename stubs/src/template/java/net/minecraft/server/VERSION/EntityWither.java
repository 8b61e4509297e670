// Stand-in for the server's EntityWither: a flying boss with a boss bar (private field bG), that
// shoots (an arrow here stands for its skulls). g() gives it ticks of invulnerability, during which only
// OUT_OF_WORLD damage hurts it.
package net.minecraft.server.VERSION;

public class EntityWither extends EntityMonster implements IRangedEntity {
	private final BossBattleServer bG = new BossBattleServer();
	private int invulnerable;

	public EntityWither(World world) {
		super(world);
	}

	public void g(float ticks) { invulnerable = (int) ticks; }

	public void a(EntityLiving target, float power) { shoot(target); }

	@Override
	public boolean damageEntity(DamageSource source, float amount) {
		return (invulnerable <= 0 || source == DamageSource.OUT_OF_WORLD) && super.damageEntity(source, amount);
	}

	@Override
	public void tick() {
		if (invulnerable > 0) invulnerable--;
		super.tick();
	}
}
