// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration in YAML (snakeyaml). Serializable objects
// (ItemStack) are written as maps with a "==" key naming their class and read back through its deserialize.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
	private static final String TYPE_KEY = "==";

	@Override
	public String saveToString() {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		o.setIndent(2);
		o.setWidth(Integer.MAX_VALUE);
		Object tree = toPlain(this);
		String s = new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(o), o).dump(tree);
		return s.equals("{}\n") ? "" : s;
	}

	// Sections and serializable objects as plain maps and lists, the way they are written.
	private static Object toPlain(Object v) {
		if (v instanceof MemorySection) {
			Map<String, Object> m = new LinkedHashMap<>();
			for (String k : ((MemorySection) v).getKeys(false)) m.put(k, toPlain(((MemorySection) v).get(k)));
			return m;
		}
		if (v instanceof ConfigurationSerializable) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put(TYPE_KEY, v.getClass().getName());
			for (Map.Entry<String, Object> e : ((ConfigurationSerializable) v).serialize().entrySet()) m.put(e.getKey(), toPlain(e.getValue()));
			return m;
		}
		if (v instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
			return m;
		}
		if (v instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object e : (List<?>) v) l.add(toPlain(e));
			return l;
		}
		if (v instanceof Enum) return ((Enum<?>) v).name();
		return v;
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object o;
		try {
			o = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
		} catch (RuntimeException e) {
			throw new InvalidConfigurationException("Invalid YAML: " + e.getMessage(), e);
		}
		map.clear();
		if (o == null) return;
		if (!(o instanceof Map)) throw new InvalidConfigurationException("Top level is not a map", null);
		for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) set(String.valueOf(e.getKey()), fromPlain(e.getValue()));
	}

	// Maps carrying "==" become objects again; lists are walked; other maps stay maps (set() makes sections).
	@SuppressWarnings("unchecked")
	private static Object fromPlain(Object v) throws InvalidConfigurationException {
		if (v instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), fromPlain(e.getValue()));
			Object type = m.remove(TYPE_KEY);
			if (type == null) return m;
			try {
				// Only a static deserialize(Map) is tried here; Bukkit also tries valueOf(Map) and
				// a constructor taking a Map.
				return Class.forName(type.toString()).getMethod("deserialize", Map.class).invoke(null, m);
			} catch (ReflectiveOperationException | RuntimeException e) {
				throw new InvalidConfigurationException("Cannot read " + type + ": " + e, e);
			}
		}
		if (v instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object e : (List<?>) v) l.add(fromPlain(e));
			return l;
		}
		return v;
	}

	// A configuration read from the file; a missing file gives an empty one, so does an unreadable one (logged).
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			c.load(file);
		} catch (NoSuchFileException e) {
			// as Bukkit: nothing to read yet
		} catch (IOException | InvalidConfigurationException e) {
			log("Cannot load " + file + ": " + e);
		}
		return c;
	}

	private static void log(String message) {
		if (Bukkit.getServer() != null) Bukkit.getLogger().severe(message);
		else System.err.println(message);
	}
}
