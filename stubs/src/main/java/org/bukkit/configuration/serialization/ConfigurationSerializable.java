// Stand-in for Bukkit's ConfigurationSerializable: an object saved in YAML as a map. The class must also
// have a static deserialize(Map<String, Object>) method to be read back.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
	Map<String, Object> serialize();
}
