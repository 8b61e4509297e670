// Stand-in for the server's IAttribute: an attribute kind with its default value.
package net.minecraft.server.VERSION;

public class IAttribute {
	final double defaultValue;

	IAttribute(double defaultValue) {
		this.defaultValue = defaultValue;
	}
}
