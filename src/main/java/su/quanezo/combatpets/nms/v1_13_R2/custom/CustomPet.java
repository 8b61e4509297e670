/*
 * Endermite-based entity shadowed by an invisible, gravity-free armor stand wearing a gold helmet,
 * kept 1.28 blocks below the entity. The four-argument constructor spawns the stand and tags it
 * with the owner's UUID under OWNER; update re-teleports it, updatename copies the entity's name
 * to it and removeall despawns it.
 */
package su.quanezo.combatpets.nms.v1_13_R2.custom;

import net.minecraft.server.v1_13_R2.EntityEndermite;
import net.minecraft.server.v1_13_R2.World;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.nms.v1_13_R2.EntityTypes;

public class CustomPet extends EntityEndermite {
    public ArmorStand stand;

    public CustomPet(World world) {
        super(world);
        this.persistent = true;
    }

    public CustomPet(World world, String block, Location loc, Player p)
    {
        super(world);
        // loc.add moves the caller's Location itself down 1.28 before the stand is spawned there.
        this.stand = (ArmorStand) EntityTypes.spawnEntity(EntityTypes.createEntity("armorstand", world), loc.add(0, -1.28, 0)).getBukkitEntity();

        ItemStack head = new ItemStack(Material.GOLD_HELMET);
        this.stand.setHelmet(head);

        this.stand.setVisible(false);
        this.stand.setGravity(false);
        this.stand.setMetadata("OWNER", new FixedMetadataValue(CombatPets.getInstance(), p.getUniqueId().toString()));
    }

    /**
     * Needs stand set by the four-argument constructor; the world-only constructor leaves it null.
     */
    public void update() {
        Location loc = getBukkitEntity().getLocation().add(0, -1.28, 0);
        this.stand.teleport(loc);
    }

    public void removeall() {
        this.stand.remove();
    }

    public void updatename() {
        stand.setCustomName(getBukkitEntity().getCustomName());
        this.stand.setCustomNameVisible(true);
    }
}
