// Stand-in for CraftBukkit's CraftItem behaviour, once for every version: a dropped item stack.
package standin.entity;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public abstract class StandInItem extends StandInEntity implements Item {
	private ItemStack stack;

	protected StandInItem(Handle handle) {
		super(handle);
	}

	public ItemStack getItemStack() { return stack; }
	/**
	 * Kept on this object only; CraftItem stores the stack on the server entity.
	 */
	public void setItemStack(ItemStack stack) { this.stack = stack; }
}
