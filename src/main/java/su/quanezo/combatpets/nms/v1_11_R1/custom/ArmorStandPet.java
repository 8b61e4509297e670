/*
 * Attaches a floating, invisible armor stand to an endermite-based pet, so that the stand's helmet
 * shows a configured item near the pet. The five-argument constructor parses the item spec. It
 * spawns the stand at the pet location plus the MPet offsets, then dresses it and tags it with the
 * owner. update moves the stand back to that offset from the pet, updatename copies the pet's
 * custom name onto it, and removeall deletes it. The world-only constructor leaves the stand null;
 * update and removeall allow for that, but updatename needs the five-argument constructor to have
 * run.
 */
package su.quanezo.combatpets.nms.v1_11_R1.custom;

import net.minecraft.server.v1_11_R1.EntityEndermite;
import net.minecraft.server.v1_11_R1.World;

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
import su.quanezo.combatpets.nms.v1_11_R1.EntityTypes;
import su.quanezo.combatpets.utils.MyUtils;

public class ArmorStandPet extends EntityEndermite {

	ArmorStand as;
	MPet as_mpet;
	Material as_mat;
	Short as_data;

	public ArmorStandPet(World world) {
		super(world);
		this.persistent = true;
	}

	public ArmorStandPet(World world, String standitem, Location location, Player p, MPet mpet) {
		super(world);

		this.as_mpet = mpet;
		// standitem is "MATERIAL" or "MATERIAL:data". An unknown material name or a non-numeric data
		// part throws here. Anything other than exactly one colon leaves the data value at 0.
		String[] dataA = standitem.split(":");
		this.as_mat = Material.valueOf(dataA[0]);
		this.as_data = dataA.length == 2 ? Short.parseShort(dataA[1]) : 0;
		// Bukkit's Location.add changes the passed location in place, so the caller's Location is
		// also left at the offset position.
		this.as = (ArmorStand) EntityTypes.spawnEntity(EntityTypes.createEntity("armorstand", world), location.add(as_mpet.getExtraAmPosX(), as_mpet.getExtraAmPosY(), as_mpet.getExtraAmPosZ())).getBukkitEntity();

		ItemStack eq_item = new ItemStack(as_mat, 1, as_data);

		// For a skull, the head hash is applied first and the owner name is then set on the
		// result; an empty string skips either step.
		if (as_mat == Material.SKULL_ITEM) {
			if (!as_mpet.getExtraAmHeadHash().isEmpty()) {
				eq_item = MyUtils.getHashed(eq_item, as_mpet.getExtraAmHeadHash());
			}
			if (!as_mpet.getExtraAmHeadName().isEmpty()) {
				SkullMeta eq_meta = (SkullMeta) eq_item.getItemMeta();
				eq_meta.setOwner(as_mpet.getExtraAmHeadName());
				eq_item.setItemMeta(eq_meta);
			}
		}

		ItemMeta eq_meta = eq_item.getItemMeta();
		eq_meta.spigot().setUnbreakable(as_mpet.isExtraAmHeadUnbreak());
		eq_item.setItemMeta(eq_meta);

		as.setHelmet(eq_item);
		as.setVisible(false);
		as.setGravity(false);

		as.setMetadata("OWNER", new FixedMetadataValue(CombatPets.getInstance(), p.getUniqueId().toString()));
	}

	public void update() {
		if (this.getBukkitEntity() != null && as != null) {

			as.teleport(this.getBukkitEntity().getLocation().add(as_mpet.getExtraAmPosX(), as_mpet.getExtraAmPosY(), as_mpet.getExtraAmPosZ()));
		}
	}

	public void removeall() {
		if (as == null) {
			return;
		}
		as.remove();
	}

	public void updatename() {
		as.setCustomName(this.getBukkitEntity().getCustomName());
		as.setCustomNameVisible(true);
	}

}
