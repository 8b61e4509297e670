/*
 * Reads and writes string NBT tags on a Bukkit item through reflection into the running server's
 * CraftItemStack and NBT classes. Each read converts the held item to a fresh server-side copy and
 * reads that copy's tag. setString edits such a copy and then replaces the held item with a Bukkit
 * copy of it, so callers must use getItem afterwards to see the change. A missing tag reads as
 * false or null, and any reflective failure is rethrown as IllegalStateException.
 */
package su.quanezo.combatpets.nbt;

import java.lang.reflect.Method;

import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.nms.VersionUtils;

/**
 * String tags kept in the item's own NBT, reached through the running server's item classes.
 */
public class NBTItem {

	private ItemStack item;

	public NBTItem(ItemStack item) {
		this.item = item;
	}

	public boolean hasKey(String key) {
		Object tag = getTag(nmsCopy());
		return tag != null && (boolean) call(tag, "hasKey", key);
	}

	public String getString(String key) {
		Object tag = getTag(nmsCopy());
		return tag == null ? null : (String) call(tag, "getString", key);
	}

	public void setString(String key, String value) {
		Object nms = nmsCopy();
		Object tag = getTag(nms);
		try {
			// An item with no tag gets a new empty compound, which setTag then attaches to the
			// copy.
			if (tag == null) tag = nmsClass("NBTTagCompound").newInstance();
			call(tag, "setString", key, value);
			nms.getClass().getMethod("setTag", tag.getClass()).invoke(nms, tag);
			// The field now points to a new Bukkit item built from the tagged copy, so earlier
			// references to the old item do not see the tag.
			this.item = (ItemStack) craftItemStack().getMethod("asBukkitCopy", nms.getClass()).invoke(null, nms);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public ItemStack getItem() {
		return item;
	}

	private Object nmsCopy() {
		try {
			return craftItemStack().getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object getTag(Object nms) {
		return (boolean) call(nms, "hasTag") ? call(nms, "getTag") : null;
	}

	private static Object call(Object target, String name, String... args) {
		try {
			Class<?>[] types = new Class<?>[args.length];
			java.util.Arrays.fill(types, String.class);
			// getMethod matches the exact parameter list, so every argument is passed as a String
			// and a method taking other types is not found.
			Method method = target.getClass().getMethod(name, types);
			return method.invoke(target, (Object[]) args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Class<?> craftItemStack() throws ClassNotFoundException {
		return Class.forName("org.bukkit.craftbukkit." + VersionUtils.getServerVersion() + ".inventory.CraftItemStack");
	}

	private static Class<?> nmsClass(String name) throws ClassNotFoundException {
		return Class.forName("net.minecraft.server." + VersionUtils.getServerVersion() + "." + name);
	}
}
