// Stand-in for Bukkit's Metadatable: named metadata values attached by plugins.
package org.bukkit.metadata;

import java.util.List;


public interface Metadatable {
	void setMetadata(String key, MetadataValue value);
	List<MetadataValue> getMetadata(String key);
	boolean hasMetadata(String key);
}
