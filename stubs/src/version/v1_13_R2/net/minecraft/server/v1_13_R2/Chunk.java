// Stand-in for the server's Chunk (1.13 names): the entities added to it.
package net.minecraft.server.v1_13_R2;

import java.util.ArrayList;
import java.util.List;

public class Chunk {
	final List<Entity> entities = new ArrayList<>();

	public void a(Entity e) { entities.add(e); }
	// Ready for use: every chunk is.
	public boolean y() { return true; }
}
