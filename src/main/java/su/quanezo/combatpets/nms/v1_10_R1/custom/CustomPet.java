/*
 * Shows a gold helmet on an invisible, gravity-free armor stand kept 1.28 below an endermite-based
 * pet, and tags the stand with the owner's UUID under OWNER. update teleports the stand back to
 * the pet's current location with the same offset, updatename copies the pet's custom name onto
 * the stand and shows it, and removeall despawns the stand.
 */
package su.quanezo.combatpets.nms.v1_10_R1.custom;

import net.minecraft.server.v1_10_R1.EntityEndermite;
import net.minecraft.server.v1_10_R1.World;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.nms.v1_10_R1.EntityTypes;

public class CustomPet extends EntityEndermite{
    ArmorStand stand;
    public CustomPet(World world) {
        super(world);
        this.persistent = true;
    }
    
    public CustomPet(World world, String standitem, Location loc, Player p) {
		super(world);
		this.stand = (ArmorStand) EntityTypes.spawnEntity(
				EntityTypes.createEntity("armorstand", world), loc.add(0,-1.28,0)).getBukkitEntity();
		this.stand.setHelmet(new ItemStack(Material.GOLD_HELMET));
		this.stand.setVisible(false);
		this.stand.setGravity(false);
		this.stand.setMetadata("OWNER", new FixedMetadataValue(CombatPets.getInstance(), p.getUniqueId().toString()));
}
		
		
	public void update() {
		// Example: a pet at y 70 puts the stand at y 68.72.
		this.stand.teleport(this.getBukkitEntity().getLocation().add(0,-1.28,0));
	}
	
	
	public void removeall() {
		this.stand.remove();
	}
	
	public void updatename() {
		this.stand.setCustomName(this.getBukkitEntity().getCustomName());
		this.stand.setCustomNameVisible(true);
	}
}
