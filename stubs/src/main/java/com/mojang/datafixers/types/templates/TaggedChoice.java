// Stand-in for Mojang's TaggedChoice: here only its TaggedChoiceType, a choice of types by key (the
// map is live: entries can be added).
package com.mojang.datafixers.types.templates;

import java.util.Map;

import com.mojang.datafixers.types.Type;

public class TaggedChoice {
	public static class TaggedChoiceType<K> {
		private final Map<K, Type<?>> types;

		public TaggedChoiceType(Map<K, Type<?>> types) {
			this.types = types;
		}

		public Map<K, Type<?>> types() { return types; }
	}
}
