/*
 * Pairs an invisible, gravity-free armor stand with an endermite-based pet, so the item on the
 * stand's head shows as the pet's look. The constructor builds that helmet from a
 * "MATERIAL[:data]" string and the MPet's head settings. update keeps the stand at the pet's
 * position plus the MPet offset, updatename copies the pet's custom name onto the stand, and
 * removeall despawns it.
 */
package su.quanezo.combatpets.nms.v1_10_R1.custom;

import net.minecraft.server.v1_10_R1.EntityEndermite;
import net.minecraft.server.v1_10_R1.World;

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
import su.quanezo.combatpets.nms.v1_10_R1.EntityTypes;
import su.quanezo.combatpets.utils.MyUtils;

public class ArmorStandPet extends EntityEndermite
{
	Material block;
	Short data;
	ArmorStand stand;
	MPet base;
    public ArmorStandPet(World world) {
        super(world);
        this.persistent = true;
    }
	
	@SuppressWarnings("deprecation")
	public ArmorStandPet(World world, String standitem, Location loc, Player p, MPet base) {
		super(world);
		this.base = base;
		// Example: "SKULL_ITEM:3" gives SKULL_ITEM with data 3, while "STONE" gives data 0. An
		// unknown material name makes valueOf throw, and a non-numeric data part makes parseShort
		// throw.
		String[] args = standitem.split(":");
		this.block = Material.valueOf(args[0]);
		this.data = args.length == 2 ? Short.parseShort(args[1]) : 0;
		this.stand = (ArmorStand) EntityTypes.spawnEntity(
				EntityTypes.createEntity("armorstand", world), loc.add(base.getExtraAmPosX(),base.getExtraAmPosY(),base.getExtraAmPosZ())).getBukkitEntity();
		ItemStack is = new ItemStack(this.block, 1, this.data);
		// A head hash and an owner name can both apply; the owner is set after the hash, on the
		// already hashed item.
		if (this.block == Material.SKULL_ITEM && !base.getExtraAmHeadHash().isEmpty()) {
			is = MyUtils.getHashed(is, base.getExtraAmHeadHash());
		}
		if (block == Material.SKULL_ITEM && !base.getExtraAmHeadName().isEmpty()){
		SkullMeta sm= (SkullMeta) is.getItemMeta();
		sm.setOwner(base.getExtraAmHeadName());
		is.setItemMeta(sm);
		}
		ItemMeta meta = is.getItemMeta();
		meta.spigot().setUnbreakable(base.isExtraAmHeadUnbreak());
		is.setItemMeta(meta);
		this.stand.setHelmet(is);
		this.stand.setVisible(false);
		this.stand.setGravity(false);
		// Tags the stand with the owning player's UUID string under the OWNER key.
		this.stand.setMetadata("OWNER", new FixedMetadataValue(CombatPets.getInstance(), p.getUniqueId().toString()));
	}
	
	public void update() {
		if (this.getBukkitEntity() == null || this.stand == null) {
			return;
		}
		this.stand.teleport(this.getBukkitEntity().getLocation().
				add(base.getExtraAmPosX(),base.getExtraAmPosY(),base.getExtraAmPosZ()));
	}

	
	public void removeall() {
		if (this.stand == null) {
			return;
		}
		this.stand.remove();
	}
	
	public void updatename() {
		this.stand.setCustomName(this.getBukkitEntity().getCustomName());
		this.stand.setCustomNameVisible(true);
	}
}
