// Stand-in for the server's EntityArmorStand: a living entity without mind; its Bukkit object is an
// ArmorStand.
package net.minecraft.server.VERSION;

import org.bukkit.craftbukkit.VERSION.entity.CraftArmorStand;
import org.bukkit.craftbukkit.VERSION.entity.CraftEntity;

public class EntityArmorStand extends EntityLiving {
	public EntityArmorStand(World world) {
		super(world);
	}

	@Override
	protected CraftEntity makeBukkitEntity() { return new CraftArmorStand.Impl(this); }
}
