// Stand-in for the server's Chunk: the entities added to it (the template copy serves 1.10-1.12).
package net.minecraft.server.VERSION;

import java.util.ArrayList;
import java.util.List;

public class Chunk {
	final List<Entity> entities = new ArrayList<>();

	public void a(Entity e) { entities.add(e); }
	// Ready for use: every chunk is.
	public boolean p() { return true; }
}
