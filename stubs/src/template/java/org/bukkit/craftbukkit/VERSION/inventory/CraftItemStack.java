// Stand-in for CraftBukkit's CraftItemStack: converts items between Bukkit and this version's
// server, the item's custom string tags becoming its tag compound and back.
package org.bukkit.craftbukkit.VERSION.inventory;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.VERSION.NBTTagCompound;

import org.bukkit.inventory.ItemStack;

import standin.ItemTags;

public final class CraftItemStack {
	private CraftItemStack() {
	}

	public static net.minecraft.server.VERSION.ItemStack asNMSCopy(ItemStack item) {
		if (item == null) return null;
		ItemStack copy = item.clone();
		Map<String, String> tags = ItemTags.get(copy);
		NBTTagCompound tag = null;
		if (!tags.isEmpty()) {
			tag = new NBTTagCompound();
			tag.strings().putAll(tags);
		}
		return new net.minecraft.server.VERSION.ItemStack(copy, tag);
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.VERSION.ItemStack item) {
		ItemStack copy = item.bukkitItem().clone();
		ItemTags.set(copy, item.hasTag() ? item.getTag().strings() : new HashMap<>());
		return copy;
	}
}
