// Stand-in for Mojang's authlib GameProfile: a player identity with its skin properties (only the
// properties are kept: nothing reads the id or name).
package com.mojang.authlib;

import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

public class GameProfile {
	private final PropertyMap properties = new PropertyMap();

	public GameProfile(UUID id, String name) {
	}

	public PropertyMap getProperties() {
		return properties;
	}
}
