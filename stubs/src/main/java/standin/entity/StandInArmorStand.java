// Stand-in for CraftBukkit's CraftArmorStand behaviour, once for every version: the helmet (its
// head equipment).
package standin.entity;

import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

public abstract class StandInArmorStand extends StandInLiving implements ArmorStand {
	protected StandInArmorStand(Handle.Living handle) {
		super(handle);
	}

	public ItemStack getHelmet() { return getEquipment().getHelmet(); }
	public void setHelmet(ItemStack item) { getEquipment().setHelmet(item); }
	/**
	 * Does nothing; CraftBukkit makes the stand invisible.
	 */
	public void setVisible(boolean visible) {
	}
}
