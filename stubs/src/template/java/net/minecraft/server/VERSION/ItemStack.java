// Stand-in for the server's ItemStack: a copy of a Bukkit item with its tag compound (see
// CraftItemStack for the conversions).
package net.minecraft.server.VERSION;

public class ItemStack {
	private final org.bukkit.inventory.ItemStack item;
	private NBTTagCompound tag;

	public ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) {
		this.item = item;
		this.tag = tag;
	}

	public boolean hasTag() { return tag != null; }
	public NBTTagCompound getTag() { return tag; }
	public void setTag(NBTTagCompound tag) { this.tag = tag; }

	// The Bukkit item it was made from (for CraftItemStack).
	public org.bukkit.inventory.ItemStack bukkitItem() { return item; }
}
