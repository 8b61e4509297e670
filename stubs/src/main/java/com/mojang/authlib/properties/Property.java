// Stand-in for Mojang's authlib Property: a named value of a game profile (nothing reads it back).
package com.mojang.authlib.properties;

public class Property {
	/**
	 * Name and value are dropped here; authlib's Property keeps both.
	 */
	public Property(String name, String value) {
	}
}
