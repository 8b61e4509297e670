// Stand-in for Mojang's DataFixer: the schema of the save format (one schema serves every
// version number here).
package com.mojang.datafixers;

import java.util.Map;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;

public class DataFixer {
	private final Schema schema = new Schema();

	public Schema getSchema(int version) { return schema; }

	// Registers the choice of types (by id) behind a type reference.
	public void add(DSL.TypeReference ref, Map<String, Type<?>> types) { schema.add(ref, types); }
}
