// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says about a plugin.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
	private final Map<String, Object> map;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
		Object o;
		try {
			o = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		} catch (RuntimeException e) {
			throw new InvalidDescriptionException(e.getMessage());
		}
		if (!(o instanceof Map)) throw new InvalidDescriptionException("plugin.yml is not a map");
		map = (Map<String, Object>) o;
		// Only name and main are required here, while Bukkit also rejects a plugin.yml that has no
		// version.
		if (getName() == null || getMain() == null) throw new InvalidDescriptionException("plugin.yml needs name and main");
	}

	private String str(String key) {
		Object o = map.get(key);
		return o == null ? null : o.toString();
	}

	private List<String> list(String key) {
		List<String> out = new ArrayList<>();
		Object o = map.get(key);
		if (o instanceof List) for (Object e : (List<?>) o) out.add(String.valueOf(e));
		else if (o != null) out.add(o.toString());
		return out;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Map<String, Object>> section(String key) {
		Map<String, Map<String, Object>> out = new LinkedHashMap<>();
		Object o = map.get(key);
		if (o instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
				out.put(e.getKey(), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<>());
			}
		}
		return out;
	}

	public String getName() { return str("name"); }
	public String getMain() { return str("main"); }
	public String getVersion() { return str("version"); }
	public String getFullName() { return getName() + " v" + getVersion(); }
	public List<String> getDepend() { return list("depend"); }
	public List<String> getSoftDepend() { return list("softdepend"); }

	// command name -> its settings (aliases, description, usage, permission, permission-message).
	public Map<String, Map<String, Object>> getCommands() { return section("commands"); }

	// permission name -> its settings (default, children, description).
	public Map<String, Map<String, Object>> getPermissions() { return section("permissions"); }
}
