/*
 * Endermite-based pet paired with an invisible, gravity-free armor stand that wears a gold helmet
 * and is kept 1.28 blocks below the pet. The four-argument constructor spawns the stand and tags
 * it with the owner's UUID as OWNER metadata. update re-teleports the stand to the same offset,
 * updatename mirrors the pet's custom name, and removeall despawns it.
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
import org.bukkit.metadata.FixedMetadataValue;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.nms.v1_12_R1.EntityTypes;

public class CustomPet extends EntityEndermite
{	
	public ArmorStand stand;
	
	public CustomPet(World world) 
	{
		super(world);
		persistent = true;
	}
	
	public CustomPet(World world, String block, Location loc, Player p) 
	{
		super(world);
		
		Entity entity = EntityTypes.spawnEntity(EntityTypes.createEntity("armorstand", world),
				loc.add(0, -1.28, 0));
		
		this.stand = (ArmorStand) entity.getBukkitEntity();
		
		stand.setHelmet(new ItemStack(Material.GOLD_HELMET));
		stand.setVisible(false);
		stand.setGravity(false);
		stand.setMetadata("OWNER", new FixedMetadataValue(CombatPets.getInstance(), p.getUniqueId().toString()));
	}
	
	public void update()
	{
		// There is no null check here, in removeall or in updatename; stand exists only after the
		// four-argument constructor has run.
		this.stand.teleport(this.getBukkitEntity().getLocation().add(0, -1.28, 0));
	}
	
	public void removeall()
	{
		this.stand.remove();
	}
	
	public void updatename()
	{
		this.stand.setCustomName(this.getBukkitEntity().getCustomName());
		this.stand.setCustomNameVisible(true);
	}
}
