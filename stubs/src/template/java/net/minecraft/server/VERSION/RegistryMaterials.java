// Stand-in for the server's RegistryMaterials: values registered under a numeric id and a key.
package net.minecraft.server.VERSION;

import java.util.HashMap;
import java.util.Map;

public class RegistryMaterials<K, V> {
	private final Map<K, V> byKey = new HashMap<>();
	private final Map<Integer, V> byId = new HashMap<>();

	public void a(int id, K key, V value) {
		byKey.put(key, value);
		byId.put(id, value);
	}
}
