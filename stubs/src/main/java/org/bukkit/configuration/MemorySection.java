// Stand-in for Bukkit's MemorySection: a ConfigurationSection kept in ordered maps; a dotted path walks the child
// sections, a map value becomes a child section and setting null removes the value.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();

	// The section holding the path's last element, made on the way if create (else null when missing).
	private MemorySection parentOf(String path, boolean create) {
		MemorySection s = this;
		String[] parts = path.split("\\.", -1);
		for (int i = 0; i < parts.length - 1; i++) {
			Object o = s.map.get(parts[i]);
			if (!(o instanceof MemorySection)) {
				if (!create) return null;
				s.map.put(parts[i], o = new MemorySection());
			}
			s = (MemorySection) o;
		}
		return s;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	// Child keys in order; deep adds the keys below them as dotted paths.
	public Set<String> getKeys(boolean deep) {
		Set<String> out = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			out.add(e.getKey());
			if (deep && e.getValue() instanceof MemorySection) {
				for (String k : ((MemorySection) e.getValue()).getKeys(true)) out.add(e.getKey() + "." + k);
			}
		}
		return out;
	}

	public boolean contains(String path) { return get(path) != null; }

	public Object get(String path) {
		if (path.isEmpty()) return this;
		MemorySection s = parentOf(path, false);
		return s == null ? null : s.map.get(last(path));
	}

	public void set(String path, Object value) {
		if (value == null) {
			MemorySection s = parentOf(path, false);
			if (s != null) s.map.remove(last(path));
			return;
		}
		// Maps become child sections here; Bukkit's set stores a map as it is given.
		if (value instanceof Map) {
			MemorySection c = new MemorySection();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) c.set(String.valueOf(e.getKey()), e.getValue());
			value = c;
		}
		parentOf(path, true).map.put(last(path), value);
	}

	public String getString(String path) { return getString(path, null); }

	public String getString(String path, String def) {
		Object o = get(path);
		return o == null || o instanceof ConfigurationSection ? def : o.toString();
	}

	private double number(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public double getDouble(String path) { return number(path); }
	public long getLong(String path) { return get(path) instanceof Number ? ((Number) get(path)).longValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	// The list's strings, numbers, booleans and characters as text (other entries skipped); empty if no list.
	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<>();
		Object l = get(path);
		if (l instanceof List) for (Object o : (List<?>) l) {
			if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(o.toString());
		}
		return out;
	}

	public ItemStack getItemStack(String path) {
		Object o = get(path);
		return o instanceof ItemStack ? (ItemStack) o : null;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + map;
	}
}
