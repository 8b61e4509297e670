/*
 * Handles clicks in shop menus. A click is tied to a shop by matching the inventory title to a
 * shop's title. The clicked item's ITEM_ID tag then selects the ShopItem, whose type decides
 * between buying a pet egg and opening another shop.
 */
package su.quanezo.combatpets.shop;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.manager.objects.MPet;
import su.quanezo.combatpets.manager.types.MenuAction;
import su.quanezo.combatpets.nbt.NBTItem;

public class ShopListener implements Listener
{
    private CombatPets plugin;

    public ShopListener(CombatPets plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e)
    {
        String shopTitle = e.getInventory().getTitle();
        ItemStack it = e.getCurrentItem();
        // Empty-slot clicks return before any shop match, so they are not cancelled even inside a
        // shop.
        if ((it == null) || (it.getType() == Material.AIR)) return;
        Shop clickedShop = null;
        for (Shop shop : this.plugin.getShopManager().getAllShops()) {
            if (shopTitle.equals(shop.getTitle()))
            {
                clickedShop = shop;
                break;
            }
        }
        // Once a shop title matches, the click is cancelled before the ID checks, so no item can
        // be taken out even if it lacks a valid ITEM_ID.
        if (clickedShop == null) return;
        e.setCancelled(true);
        NBTItem nbt = new NBTItem(it);
        if (!nbt.hasKey("ITEM_ID")) return;
        String id = nbt.getString("ITEM_ID");
        ShopItem shopItem = clickedShop.getContent().get(id);
        if (shopItem == null) return;
        Player p = (Player)e.getWhoClicked();
        if (shopItem.getClickType() == MenuAction.BUY_PET)
        {
            String petId = shopItem.getClickValue();
            MPet pet = this.plugin.getPetManager().getPetById(petId);
            // The looked-up pet is passed on without a null check, together with the entry's cost.
            this.plugin.getPetManager().buyPetEgg(p, pet, shopItem.getClickCost());
        }
        else if (shopItem.getClickType() == MenuAction.OPEN_SHOP)
        {
            String shopId = shopItem.getClickValue();
            Shop shop = this.plugin.getShopManager().getShopById(shopId);
            if (shop == null)
            {
                p.sendMessage(Lang.Prefix.toMsg() + Lang.Shop_InvalidShop.toMsg().replace("%s%", shopItem.getClickValue()));
                return;
            }
            // Building the inventory on each click means the target shop shows the player's
            // current balance.
            p.openInventory(shop.build(p));
        }
    }
}
