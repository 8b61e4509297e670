// Stand-in for the server's AttributeInstance: one attribute's value on an entity.
package net.minecraft.server.VERSION;

public class AttributeInstance {
	private double value;

	AttributeInstance(IAttribute attribute) {
		value = attribute.defaultValue;
	}

	public double getValue() { return value; }
	/**
	 * There are no modifiers here, so getValue is just the last value set.
	 */
	public void setValue(double value) { this.value = value; }
}
