// Stand-in for the server's DataConverterRegistry (1.13): the data fixer, which knows every
// vanilla entity id ("minecraft:<name>") as an entity type.
package net.minecraft.server.v1_13_R2;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.entity.EntityType;

import com.mojang.datafixers.DataFixer;
import com.mojang.datafixers.types.Type;

public class DataConverterRegistry {
	private static DataFixer fixer;

	public static synchronized DataFixer a() {
		if (fixer == null) {
			Map<String, Type<?>> entities = new HashMap<>();
			for (EntityType t : CraftWorld.vanillaTypes()) {
				String id = "minecraft:" + t.name().toLowerCase();
				entities.put(id, new Type<>(id));
			}
			fixer = new DataFixer();
			// Only entity types are registered, unlike the server's full fixer.
			fixer.add(DataConverterTypes.n, entities);
		}
		return fixer;
	}
}
