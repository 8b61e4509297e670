// Stand-in for the server's EntityTypes (1.13): an entity type (class and factory) registered under
// "minecraft:<name>". Registering needs the data fixer to hold an entity type for the name.
package net.minecraft.server.v1_13_R2;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Registers the type under "minecraft:<name>" and throws when the data fixer has no such entity
 * type, unlike the real server, which only logs a warning outside development builds.
 */
public class EntityTypes<T extends Entity> {
	private static final Map<String, EntityTypes<?>> REGISTRY = new HashMap<>();
	private final Class<? extends T> type;
	private final Function<? super World, ? extends T> factory;

	private EntityTypes(Class<? extends T> type, Function<? super World, ? extends T> factory) {
		this.type = type;
		this.factory = factory;
	}

	public static <T extends Entity> EntityTypes<T> a(String name, a<T> builder) {
		String key = "minecraft:" + name;
		if (DataConverterRegistry.a().getSchema(15190).findChoiceType(DataConverterTypes.n).types().get(key) == null)
			throw new IllegalArgumentException("No data fixer type for entity " + key);
		EntityTypes<T> t = new EntityTypes<>(builder.type, builder.factory);
		REGISTRY.put(key, t);
		return t;
	}

	// Builder.
	public static class a<T extends Entity> {
		private final Class<? extends T> type;
		private final Function<? super World, ? extends T> factory;

		private a(Class<? extends T> type, Function<? super World, ? extends T> factory) {
			this.type = type;
			this.factory = factory;
		}

		public static <T extends Entity> a<T> a(Class<? extends T> type, Function<? super World, ? extends T> factory) {
			return new a<>(type, factory);
		}
	}
}
