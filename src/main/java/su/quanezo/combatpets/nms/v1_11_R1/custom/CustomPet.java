/*
 * Pairs an endermite-based pet with an invisible, gravity-free armor stand that wears a gold
 * helmet and is kept 1.28 blocks below the pet. The four-argument constructor spawns the stand and
 * tags it with the owner's UUID. update teleports it back to the same offset, updatename copies
 * the pet's custom name onto it, and removeall deletes it. All three use the stand without a null
 * check, so they need the four-argument constructor to have run.
 */
package su.quanezo.combatpets.nms.v1_11_R1.custom;

import net.minecraft.server.v1_11_R1.EntityEndermite;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.nms.v1_11_R1.EntityTypes;

public class CustomPet extends EntityEndermite {

	ArmorStand as;

	public CustomPet(World world) {
		super(world);
		this.persistent = true;
	}

	public CustomPet(World world, String type, Location location, Player p) {
		super(world);

		this.as = (ArmorStand) EntityTypes.spawnEntity(EntityTypes.createEntity("armorstand", world), location.add(0, -1.28, 0)).getBukkitEntity();
		as.setHelmet(new ItemStack(Material.GOLD_HELMET));
		as.setVisible(false);
		as.setGravity(false);
		as.setMetadata("OWNER", new FixedMetadataValue(CombatPets.getInstance(), p.getUniqueId().toString()));
	}

	public void update() {
		as.teleport(this.getBukkitEntity().getLocation().add(0, -1.28, 0));
	}

	public void removeall() {
		as.remove();
	}

	public void updatename() {
		as.setCustomName(this.getBukkitEntity().getCustomName());
		as.setCustomNameVisible(true);
	}

}
