// Stand-in for the server's AttributeMapBase: the attributes an entity has; b() registers one.
package net.minecraft.server.VERSION;

import java.util.HashMap;
import java.util.Map;

public class AttributeMapBase {
	private final Map<IAttribute, AttributeInstance> map = new HashMap<>();

	public AttributeInstance a(IAttribute attribute) { return map.get(attribute); }

	public AttributeInstance b(IAttribute attribute) {
		return map.computeIfAbsent(attribute, AttributeInstance::new);
	}
}
