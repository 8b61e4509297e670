// Stand-in for the server's EntityTypes (1.10): the private maps name -> class (c), class -> name
// (d) and class -> numeric id (f), where plugins add their own classes.
package net.minecraft.server.v1_10_R1;

import java.util.HashMap;
import java.util.Map;

public class EntityTypes {
	/**
	 * Empty here; the server's maps hold every vanilla entity.
	 */
	private static final Map<String, Class<? extends Entity>> c = new HashMap<>();
	private static final Map<Class<? extends Entity>, String> d = new HashMap<>();
	private static final Map<Class<? extends Entity>, Integer> f = new HashMap<>();
}
