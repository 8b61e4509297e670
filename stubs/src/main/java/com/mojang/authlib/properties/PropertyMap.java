// Stand-in for Mojang's authlib PropertyMap: the properties of a game profile by name.
package com.mojang.authlib.properties;

import java.util.HashMap;

/**
 * One property per name here; authlib's PropertyMap is a multimap that can hold several.
 */
public class PropertyMap extends HashMap<String, Property> {
}
