// Stand-in for the server's IWorldAccess: a listener told about each entity added to a world.
package net.minecraft.server.VERSION;

public interface IWorldAccess {
	void a(Entity entity);
}
