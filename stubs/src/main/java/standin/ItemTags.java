// Access to an item's custom NBT string tags (kept in its meta) for the per-version CraftItemStack.
package standin;

import java.lang.reflect.Field;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public final class ItemTags {
	private static final Field META;

	static {
		try {
			META = ItemStack.class.getDeclaredField("meta");
			META.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private ItemTags() {
	}

	// The item's tag map, live (changes go straight into the item); gives the item a meta if it had none.
	public static Map<String, String> get(ItemStack item) {
		try {
			ItemMetaImpl m = (ItemMetaImpl) META.get(item);
			if (m == null) {
				m = ItemMetaImpl.create(item.getType());
				META.set(item, m);
			}
			return m.tags;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// Replaces the item's tags with a copy of these.
	public static void set(ItemStack item, Map<String, String> tags) {
		Map<String, String> t = get(item);
		t.clear();
		t.putAll(tags);
	}
}
