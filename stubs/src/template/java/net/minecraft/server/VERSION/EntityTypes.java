// Stand-in for the server's EntityTypes (the template copy serves 1.11 and 1.12): the registry of
// entity classes by numeric id and key (b), and the list of entity names (g), where plugins add
// their own classes.
package net.minecraft.server.VERSION;

import java.util.ArrayList;
import java.util.List;

public class EntityTypes {
	public static final RegistryMaterials<MinecraftKey, Class<? extends Entity>> b = new RegistryMaterials<>();
	private static final List<String> g = new ArrayList<>();
}
