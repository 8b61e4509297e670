// Stand-in for the server's NBTTagCompound: an item's named tags (string tags only).
package net.minecraft.server.VERSION;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, String> strings = new HashMap<>();

	public boolean hasKey(String key) { return strings.containsKey(key); }
	public String getString(String key) { return strings.getOrDefault(key, ""); }
	public void setString(String key, String value) { strings.put(key, value); }

	// The tags, live (for CraftItemStack).
	public Map<String, String> strings() { return strings; }
}
