// Stand-in for the server's IntHashMap: values by int key.
package net.minecraft.server.VERSION;

import java.util.HashMap;
import java.util.Map;

public class IntHashMap<V> {
	private final Map<Integer, V> map = new HashMap<>();

	public void a(int key, V value) { map.put(key, value); }
	public V d(int key) { return map.remove(key); }
}
