// Stand-in for the server's IAttribute: an attribute kind with its default value.
package net.minecraft.server.VERSION;

public class IAttribute {
	final String name;
	final double defaultValue;

	IAttribute(String name, double defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}
}
