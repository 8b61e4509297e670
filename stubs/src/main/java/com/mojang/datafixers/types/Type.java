// Stand-in for Mojang's Type: a named type of saved data.
package com.mojang.datafixers.types;

public class Type<A> {
	private final String name;

	public Type(String name) {
		this.name = name;
	}

	@Override
	public String toString() { return name; }
}
