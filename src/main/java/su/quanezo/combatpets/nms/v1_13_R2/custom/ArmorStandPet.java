/*
 * Pairs an endermite-based entity with an invisible, gravity-free armor stand whose helmet shows a
 * configured block or head, offset by the pet's extra position values. The five-argument
 * constructor spawns and dresses the stand. update keeps the stand at that offset from the entity,
 * updatename mirrors the entity's custom name onto it, and removeall despawns it.
 */
package su.quanezo.combatpets.nms.v1_13_R2.custom;

import net.minecraft.server.v1_13_R2.EntityEndermite;
import net.minecraft.server.v1_13_R2.World;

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
import su.quanezo.combatpets.nms.v1_13_R2.EntityTypes;
import su.quanezo.combatpets.utils.MyUtils;

public class ArmorStandPet extends EntityEndermite
{
    Material block;
    Short data;
    public ArmorStand stand;
    MPet base;

    /**
     * Only this constructor marks the entity persistent; it leaves stand and base unset, so update
     * and removeall return early for such an entity.
     */
    public ArmorStandPet(World world) {
        super(world);
        this.persistent = true;
    }

    public ArmorStandPet(World world, String material, Location loc, Player p, MPet pet)
    {
        super(world);
        this.base = pet;
        // The material string is NAME or NAME:DATA, e.g. "SKULL_ITEM:3" gives block SKULL_ITEM and
        // data 3; any other part count leaves data at 0, and an unknown name makes
        // Material.valueOf throw.
        String[] info = material.split(":");
        this.block = Material.valueOf(info[0]);
        this.data = info.length == 2 ? Short.parseShort(info[1]) : 0;
        // Location.add changes loc itself, so the caller's location ends up shifted by the same
        // offset the stand is spawned at.
        this.stand = (ArmorStand) EntityTypes.spawnEntity(EntityTypes.createEntity("armorstand", world), loc.add(
                this.base.getExtraAmPosX(), this.base.getExtraAmPosY(), this.base.getExtraAmPosZ())).getBukkitEntity();

        ItemStack head = new ItemStack(this.block, 1, this.data);
        // The hash is applied before the owner name, so when both are configured the owner is set
        // on the already hashed skull.
        if (this.block == Material.SKULL_ITEM) {
            if (!this.base.getExtraAmHeadHash().isEmpty()) {
                head = MyUtils.getHashed(head, this.base.getExtraAmHeadHash());
            }
            if (!this.base.getExtraAmHeadName().isEmpty()) {
                SkullMeta headMeta = (SkullMeta) head.getItemMeta();
                headMeta.setOwner(this.base.getExtraAmHeadName());
                head.setItemMeta(headMeta);
            }
        }
        ItemMeta meta = head.getItemMeta();
        meta.spigot().setUnbreakable(this.base.isExtraAmHeadUnbreak());
        head.setItemMeta(meta);
        this.stand.setHelmet(head);
        this.stand.setVisible(false);
        this.stand.setGravity(false);
        // The owning player's UUID string is attached as metadata under OWNER, bound to the plugin
        // instance.
        this.stand.setMetadata("OWNER",
                new FixedMetadataValue(CombatPets.getInstance(), p.getUniqueId().toString()));
    }

    public void update() {
        if ((getBukkitEntity() == null) || (this.stand == null)) return;
        Location loc = getBukkitEntity().getLocation().add(
                this.base.getExtraAmPosX(), this.base.getExtraAmPosY(), this.base.getExtraAmPosZ());
        this.stand.teleport(loc);
    }

    public void removeall()
    {
        if (this.stand == null)return;
        this.stand.remove();
    }

    /**
     * Expects the five-argument constructor to have set stand; the entity's current custom name is
     * copied and always made visible.
     */
    public void updatename() {
        this.stand.setCustomName(getBukkitEntity().getCustomName());
        this.stand.setCustomNameVisible(true);
    }
}
