/*
 * Loads shop menus from the shop config and serves them by id or as the main shop. setup must run
 * before any other method, since it creates the map they read; each call rebuilds all shops from
 * the GUI section. openMain requires Vault and a shop flagged Main before building that shop for
 * the player.
 */
package su.quanezo.combatpets.shop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.hooks.Hook;
import su.quanezo.combatpets.manager.types.MenuAction;

public class ShopManager
{
    private CombatPets plugin;
    private HashMap<String, Shop> shops;

    public ShopManager(CombatPets plugin)
    {
        this.plugin = plugin;
    }

    public void setup()
    {
        // A fresh map on each call drops shops removed from the config; without a GUI section the
        // manager stays empty.
        this.shops = new HashMap<>();
        FileConfiguration config = this.plugin.getCM().getShopConfig().getConfig();
        if (!config.contains("GUI")) return;
        // Each child of GUI is a shop id with Title, Size, Main and Content; a shop without
        // Content makes getConfigurationSection return null, and loading stops with an exception.
        for (Object obj : config.getConfigurationSection("GUI").getKeys(false).toArray())
        {
            String mPath = "GUI." + obj + ".";
            String sId = obj.toString();
            String sTitle = ChatColor.translateAlternateColorCodes('&',
                    config.getString(mPath + "Title"));
            int sSize = config.getInt(mPath + "Size");
            boolean sMain = config.getBoolean(mPath + "Main");
            HashMap<String, ShopItem> content = new HashMap<>();
            for (Object obj2 : config.getConfigurationSection(mPath + "Content").getKeys(false).toArray())
            {
                String sPath = mPath + "Content." + obj2 + ".";
                String iId = obj2.toString();
                // format: MATERIAL:DATA:AMOUNT
                String[] sType = config.getString(sPath + "Material").split(":");
                // Index 2 is the amount and index 1 the data, e.g. "STONE:0:5" gives five stone
                // with data 0; fewer than three parts throws, and an unknown material name yields
                // null from getMaterial.
                ItemStack item = new ItemStack(
                        Material.getMaterial(sType[0]), Integer.parseInt(sType[2]), (short)Integer.parseInt(sType[1]));
                ItemMeta iMeta = item.getItemMeta();
                String iDisplay = ChatColor.translateAlternateColorCodes('&',
                        config.getString(sPath + "Display"));
                List<String> iLore = new ArrayList();
                // Each lore line has its & color codes translated, the same as the title and the
                // display name.
                for (String sl : config.getStringList(sPath + "Lore"))
                {
                    sl = ChatColor.translateAlternateColorCodes('&', sl);
                    iLore.add(sl);
                }
                iMeta.setDisplayName(iDisplay);
                iMeta.setLore(iLore);
                item.setItemMeta(iMeta);
                // An item without a type does nothing when clicked; valueOf throws on an unknown
                // type, which stops loading of all remaining shops.
                MenuAction iAction = MenuAction.valueOf(
                        config.getString(sPath + "ClickActions.Type", "NONE"));
                String iActionVal = config.getString(sPath + "ClickActions.Value");
                // Missing Cost and Slot default to 0, so an entry without a Slot lands in the
                // first slot.
                double iCost = config.getDouble(sPath + "ClickActions.Cost");
                int iSlot = config.getInt(sPath + "Slot");
                ShopItem shopItem = new ShopItem(iId, item, iAction, iActionVal, iCost, iSlot);
                content.put(iId, shopItem);
            }
            Shop shop = new Shop(sId, sTitle, sSize, sMain, content);
            this.shops.put(sId, shop);
        }
    }

    public void openMain(Player p)
    {
        if (!Hook.VAULT.isEnabled()) {
            p.sendMessage(Lang.Prefix.toMsg() + Lang.Shop_NoVault.toMsg());
            return;
        }
        Shop main = getMainShop();
        if (main == null) {
            p.sendMessage(Lang.Prefix.toMsg() + Lang.Shop_NoMain.toMsg());
            return;
        }
        p.openInventory(main.build(p));
    }

    /**
     * Returns a view of the current map's values, not a copy.
     */
    public Collection<Shop> getAllShops() {
        return this.shops.values();
    }

    public Shop getShopById(String id) {
        return this.shops.get(id);
    }

    /**
     * Returns the first shop flagged Main in HashMap order; with several flagged, which one wins
     * is not fixed, and with none it returns null.
     */
    public Shop getMainShop()
    {
        for (Shop shop : getAllShops()) {
            if (shop.isMain())return shop;
        }
        return null;
    }
}
