// Stand-in for the server's ControllerLook: turns the mob to look at an entity.
package net.minecraft.server.VERSION;

public class ControllerLook {
	private final EntityInsentient entity;

	public ControllerLook(EntityInsentient entity) {
		this.entity = entity;
	}

	public void a(Entity target, float maxYaw, float maxPitch) {
		entity.a(target, maxYaw, maxPitch);
	}
}
