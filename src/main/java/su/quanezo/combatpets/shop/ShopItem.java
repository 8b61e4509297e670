/*
 * Stores one shop entry: its id, a template item, what a click does, the click's value and cost,
 * and its slot. The item is copied both when stored and when read, so callers can change what they
 * get without altering the template.
 */
package su.quanezo.combatpets.shop;

import org.bukkit.inventory.ItemStack;

import su.quanezo.combatpets.manager.types.MenuAction;

public class ShopItem
{
    private String id;
    private ItemStack item;
    private MenuAction type;
    /**
     * Read as a pet id for BUY_PET and as a shop id for OPEN_SHOP; null when the config gives no
     * value.
     */
    private String value;
    private double cost;
    private int slot;

    public ShopItem(String id, ItemStack item, MenuAction type, String value, double cost, int slot) { setId(id);
        setItem(item);
        setClickType(type);
        setClickValue(value);
        setClickCost(cost);
        setSlot(slot);
    }

    /**
     * The strings and the enum are shared with the source entry, while the item is cloned.
     */
    public ShopItem(ShopItem item) {
        setId(item.getId());
        setItem(new ItemStack(item.getItem()));
        setClickType(item.getClickType());
        setClickValue(item.getClickValue());
        setClickCost(item.getClickCost());
        setSlot(item.getSlot());
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ItemStack getItem() {
        return new ItemStack(this.item);
    }

    public void setItem(ItemStack item) {
        this.item = new ItemStack(item);
    }

    public MenuAction getClickType() {
        return this.type;
    }

    public void setClickType(MenuAction type) {
        this.type = type;
    }

    public String getClickValue() {
        return this.value;
    }

    public void setClickValue(String value) {
        this.value = value;
    }

    public double getClickCost() {
        return this.cost;
    }

    public void setClickCost(double cost) {
        this.cost = cost;
    }

    public int getSlot() {
        return this.slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }
}
