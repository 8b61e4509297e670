/*
 * Holds one configured shop menu and renders it per player as a chest inventory. build walks the
 * ShopItem templates and turns each BUY_PET entry into a skull filled with that pet's stats, cost
 * and a buy or no-money hint. Every placed item is tagged in NBT with its ShopItem id under
 * ITEM_ID, so click handling can map a slot back to its entry. Other entries are placed as copies
 * of their template item.
 */
package su.quanezo.combatpets.shop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.types.MenuAction;
import su.quanezo.combatpets.manager.types.PetAttribute;
import su.quanezo.combatpets.manager.types.PetStat;
import su.quanezo.combatpets.nbt.NBTItem;
import su.quanezo.combatpets.utils.Money;
import su.quanezo.combatpets.utils.MyUtils;

public class Shop
{
    private String id;
    private String title;

    private int size;
    private boolean main;

    /**
     * Keyed by ShopItem id; the same id is written to each built item's ITEM_ID tag, so
     * getItemById can resolve a clicked item.
     */
    private HashMap<String, ShopItem> content;

    public Shop(String id, String title, int size, boolean main, HashMap<String, ShopItem> content) {
        setId(id);
        setTitle(title);
        setSize(size);
        setMain(main);
        setContent(content);
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isMain() {
        return this.main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public HashMap<String, ShopItem> getContent() {
        return this.content;
    }

    public void setContent(HashMap<String, ShopItem> content) {
        this.content = content;
    }

    public ShopItem getItemById(String id) {
        return this.getContent().get(id);
    }

    public Inventory build(Player p) {
        // Bukkit requires the size to be a multiple of 9 up to 54; the title is also what click
        // handling compares to find this shop.
        Inventory inv = Bukkit.createInventory(null, getSize(), getTitle());
        // Items are placed in HashMap order, so if two entries share a slot the one iterated later
        // wins, and which one that is is not fixed.
        for (ShopItem item : getContent().values())
        {
            // getItem returns a fresh copy, so the edits below never touch the stored template.
            ItemStack it = item.getItem();
            if (item.getClickType() == MenuAction.BUY_PET) {
                String petId = item.getClickValue();
                MPet pet = CombatPets.getInstance().getPetManager().getPetById(petId);
                // An unknown pet id drops the entry entirely and leaves its slot empty.
                if (pet == null) continue;
                // A new SKULL_ITEM stack replaces the configured material; only the configured
                // item's meta is carried over, and the pet's skull hash is applied to it
                // afterwards.
                ItemStack newIt = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                ItemMeta itemMeta = it.getItemMeta();
                String display = itemMeta.getDisplayName().replace("%pet_name%", pet.getDefaultName());
                List lore = new ArrayList();
                String action = Lang.Shop_Action_Buy.toMsg();
                // Compares balance with cost, e.g. balance 40 and cost 50 shows the no-money text,
                // while 50 and 50 shows the buy text.
                if (Money.getBalance(p) < item.getClickCost()) action = Lang.Shop_Action_NoMoney.toMsg();
                // With no configured lore the item ends up with an empty lore list.
                if (itemMeta.hasLore())
                {
                    for (String str : itemMeta.getLore()) {
                        // Placeholders are replaced first and & color codes translated afterwards,
                        // so & codes inside substituted values such as pet names also become
                        // colors. Boolean placeholders look up the language keys Boolean.true or
                        // Boolean.false.
                        lore.add(ChatColor.translateAlternateColorCodes('&', str
                                .replace("%cost%", item.getClickCost() + "")
                                .replace("%action%", action)
                                .replace("%pet_charged%", Lang.getCustom("Boolean." + pet.isCharged()))
                                .replace("%pet_baby%", Lang.getCustom("Boolean." + pet.isBaby()))
                                .replace("%pet_rideable%", Lang.getCustom("Boolean." + pet.isRide()))
                                .replace("%pet_inventory%", Lang.getCustom("Boolean." + pet.hasInventory()))
                                .replace("%pet_inventory_size%", pet.getInventorySize() + "")
                                .replace("%pet_size%", pet.getSize() + "")
                                .replace("%pet_etype%", pet.getEntityType())
                                .replace("%pet_color%", pet.getColor())
                                .replace("%pet_style%", pet.getStyle())
                                .replace("%pet_type%", pet.getType())
                                .replace("%pet_profession%", pet.getProfession())
                                .replace("%pet_stat_strength%", pet.getBaseStats().get(PetStat.STRENGTH) + "")
                                .replace("%pet_stat_defense%", pet.getBaseStats().get(PetStat.DEFENSE) + "")
                                .replace("%pet_stat_dexterity%", pet.getBaseStats().get(PetStat.DEXTERITY) + "")
                                .replace("%pet_stat_vitality%", pet.getBaseStats().get(PetStat.VITALITY) + "")
                                .replace("%pet_maxstat_strength%", pet.getMaxStats().get(PetStat.STRENGTH) + "")
                                .replace("%pet_maxstat_defense%", pet.getMaxStats().get(PetStat.DEFENSE) + "")
                                .replace("%pet_maxstat_dexterity%", pet.getMaxStats().get(PetStat.DEXTERITY) + "")
                                .replace("%pet_maxstat_vitality%", pet.getMaxStats().get(PetStat.VITALITY) + "")
                                .replace("%pet_att_damage%", MyUtils.round3(pet.getBaseAttributes().get(PetAttribute.DAMAGE)) + "")
                                .replace("%pet_att_defense%", MyUtils.round3(pet.getBaseAttributes().get(PetAttribute.DEFENSE)) + "")
                                .replace("%pet_att_health%", MyUtils.round3(pet.getBaseAttributes().get(PetAttribute.HEALTH)) + "")
                                .replace("%pet_att_speed%", MyUtils.round3(pet.getBaseAttributes().get(PetAttribute.SPEED)) + "")

                                .replace("%pet_name%", pet.getDefaultName())));
                    }
                }
                itemMeta.setDisplayName(display);
                itemMeta.setLore(lore);
                // Adding every ItemFlag hides attribute, enchantment and other built-in tooltip
                // lines, leaving only the custom lore.
                for (ItemFlag flag : ItemFlag.values())
                    itemMeta.addItemFlags(flag);
                newIt.setItemMeta(itemMeta);
                it = MyUtils.getHashed(newIt, pet.getSkullHash());
            }
            // Every placed item, pet or not, gets the ITEM_ID tag; ShopListener ignores clicked
            // items without it.
            NBTItem nbt = new NBTItem(it);
            nbt.setString("ITEM_ID", item.getId());
            inv.setItem(item.getSlot(), nbt.getItem());
        }
        return inv;
    }
}
