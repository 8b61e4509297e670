// Stand-in for Mojang's DSL: here only its TypeReference, the name of a kind of saved data.
package com.mojang.datafixers;

public interface DSL {
	interface TypeReference {
		String typeName();
	}
}
