// Stand-in for the server's EntityItem: a dropped item (the stack is kept by its Bukkit Item).
package net.minecraft.server.VERSION;

import org.bukkit.craftbukkit.VERSION.entity.CraftEntity;

public class EntityItem extends Entity {
	public EntityItem(World world) {
		super(world);
		width = length = 0.25F;
	}

	@Override
	protected CraftEntity makeBukkitEntity() { return new CraftEntity.DroppedItem(this); }
}
