// Stand-in for Bukkit's FixedMetadataValue: a metadata value fixed at creation, read as a number or text.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Object value;

	public FixedMetadataValue(Plugin owner, Object value) {
		this.value = value;
	}

	// Numbers as they are, booleans as 1/0, text parsed (0 if it is not a number).
	public double asDouble() {
		if (value instanceof Number) return ((Number) value).doubleValue();
		// Bukkit gives 0 for true, as for any non-numeric text.
		if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
		try {
			return value == null ? 0 : Double.parseDouble(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int asInt() { return value instanceof Number ? ((Number) value).intValue() : (int) asDouble(); }
	public String asString() { return value == null ? "" : value.toString(); }

	@Override
	public String toString() {
		return asString();
	}
}
