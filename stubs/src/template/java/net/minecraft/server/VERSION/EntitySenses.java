// Stand-in for the server's EntitySenses: whether the mob can see an entity.
package net.minecraft.server.VERSION;

public class EntitySenses {
	private final EntityInsentient entity;

	public EntitySenses(EntityInsentient entity) {
		this.entity = entity;
	}

	public boolean a(Entity other) { return entity.hasLineOfSight(other); }
}
