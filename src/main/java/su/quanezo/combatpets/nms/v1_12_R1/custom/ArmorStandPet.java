/*
 * Builds an endermite-based pet that carries an invisible, gravity-free armor stand and keeps the
 * stand following it. The stand's helmet shows a configured block or skull. The five-argument
 * constructor parses the block string, spawns the stand at the spawn point plus the MPet's
 * offsets, and tags it with the owner's UUID. update re-applies the same offsets on each call,
 * updatename copies the pet's custom name onto the stand, and removeall despawns it.
 */
package su.quanezo.combatpets.nms.v1_12_R1.custom;

import net.minecraft.server.v1_12_R1.Entity;
import net.minecraft.server.v1_12_R1.EntityEndermite;
import net.minecraft.server.v1_12_R1.World;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.metadata.FixedMetadataValue;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.nms.v1_12_R1.EntityTypes;
import su.quanezo.combatpets.utils.MyUtils;

public class ArmorStandPet extends EntityEndermite
{	
	MPet base;
	Material block;
	Short data;
	
	public ArmorStand stand;
	
	public ArmorStandPet(World world) 
	{
		super(world);
		persistent = true;
	}
	
	@SuppressWarnings("deprecation")
	public ArmorStandPet(World world, String block, Location loc, Player p, MPet base) 
	{
		super(world);
		
		this.base = base;
		
		// Accepts MATERIAL or MATERIAL:data; for example "SKULL_ITEM:3" gives SKULL_ITEM with data
		// 3. Any other count of parts keeps data at 0, and an unknown material name makes valueOf
		// throw.
		String[] str = block.split(":");
		this.block = Material.valueOf(str[0]);
		this.data = (str.length == 2) ? Short.parseShort(str[1]) : 0;
		
		// Location.add changes loc itself, so the caller's Location is left shifted by the three
		// offsets.
		Entity entity = EntityTypes.spawnEntity(EntityTypes.createEntity("armorstand", world),
				loc.add(this.base.getExtraAmPosX(), this.base.getExtraAmPosY(), this.base.getExtraAmPosZ()));
		
		this.stand = (ArmorStand) entity.getBukkitEntity();
		
		ItemStack headItem = new ItemStack(this.block,  1, this.data);
		if (this.block == Material.SKULL_ITEM) {
			if (!this.base.getExtraAmHeadHash().isEmpty()) {
				headItem = MyUtils.getHashed(headItem, this.base.getExtraAmHeadHash());
			}
			if (!this.base.getExtraAmHeadName().isEmpty()) {
				SkullMeta meta = (SkullMeta) headItem.getItemMeta();
				meta.setOwner(this.base.getExtraAmHeadName());
				headItem.setItemMeta(meta);
			}
		}
		ItemMeta meta = headItem.getItemMeta();
		meta.spigot().setUnbreakable(this.base.isExtraAmHeadUnbreak());
		headItem.setItemMeta(meta);
		
		stand.setHelmet(headItem);
		stand.setVisible(false);
		stand.setGravity(false);
		stand.setMetadata("OWNER", new FixedMetadataValue(CombatPets.getInstance(), p.getUniqueId().toString()));
	}
	
	public void update()
	{
		if (this.getBukkitEntity() != null && this.stand != null) {
			this.stand.teleport(this.getBukkitEntity().getLocation().add(this.base.getExtraAmPosX(), this.base.getExtraAmPosY(), this.base.getExtraAmPosZ()));
		}
	}
	
	public void removeall()
	{
		if (this.stand == null) return;
		this.stand.remove();
	}
	
	public void updatename()
	{
		// Needs stand to be set, and only the five-argument constructor sets it.
		this.stand.setCustomName(this.getBukkitEntity().getCustomName());
		this.stand.setCustomNameVisible(true);
	}
}
