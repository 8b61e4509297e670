// Stand-in for Bukkit's MetadataValue: a metadata value read as a number or text.
package org.bukkit.metadata;

public interface MetadataValue {
	int asInt();
	double asDouble();
	String asString();
}
