// Stand-in for Mojang's Schema: for each type reference, the choice of types by id.
package com.mojang.datafixers.schemas;

import java.util.HashMap;
import java.util.Map;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.types.templates.TaggedChoice;

public class Schema {
	private final Map<String, TaggedChoice.TaggedChoiceType<String>> choices = new HashMap<>();

	public TaggedChoice.TaggedChoiceType<String> findChoiceType(DSL.TypeReference ref) {
		TaggedChoice.TaggedChoiceType<String> t = choices.get(ref.typeName());
		if (t == null) throw new IllegalArgumentException("No choice type for " + ref.typeName());
		return t;
	}

	public void add(DSL.TypeReference ref, Map<String, Type<?>> types) {
		choices.put(ref.typeName(), new TaggedChoice.TaggedChoiceType<>(types));
	}
}
