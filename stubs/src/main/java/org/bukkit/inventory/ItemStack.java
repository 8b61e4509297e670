// Stand-in for Bukkit's ItemStack: type, amount, durability and an item meta; saved to YAML as a map.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.ItemMeta;

import standin.ItemMetaImpl;

public class ItemStack implements Cloneable, ConfigurationSerializable {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMetaImpl meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type == null ? Material.AIR : type;
		this.amount = amount;
		this.durability = damage;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		if (stack.meta != null) meta = ItemMetaImpl.copy(stack.meta, type);
	}

	public Material getType() { return type; }

	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	/**
	 * This stub gives 64 for every type, while Bukkit gives the material's own limit, such as 16
	 * or 1.
	 */
	public int getMaxStackSize() { return 64; }

	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	// A copy of the meta (a fresh one when the item has none); null for air.
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		return meta == null ? ItemMetaImpl.create(type) : ItemMetaImpl.copy(meta, type);
	}

	/**
	 * This stub takes any meta and always returns true, while Bukkit returns false when the meta
	 * cannot apply to the item's type.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : ItemMetaImpl.copy((ItemMetaImpl) itemMeta, type);
		return true;
	}

	// Equal except for the amount.
	public boolean isSimilar(ItemStack o) {
		if (o == null) return false;
		if (o == this) return true;
		ItemMetaImpl a = hasItemMeta() ? meta : null, b = o.hasItemMeta() ? o.meta : null;
		return type == o.type && durability == o.durability && (a == null ? b == null : a.equals(b));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && amount == ((ItemStack) o).amount && isSimilar((ItemStack) o);
	}

	@Override
	public int hashCode() {
		return (type.hashCode() * 31 + amount) * 31 + durability + (hasItemMeta() ? meta.hashCode() : 0);
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (durability != 0 ? ":" + durability : "") + (hasItemMeta() ? ", " + meta : "") + "}";
	}

	public Map<String, Object> serialize() {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("type", type.name());
		if (durability != 0) m.put("damage", (int) durability);
		if (amount != 1) m.put("amount", amount);
		if (hasItemMeta()) m.put("meta", meta.serialize());
		return m;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> args) {
		Material type = Material.getMaterial(String.valueOf(args.get("type")));
		if (type == null) throw new IllegalArgumentException("Unknown material " + args.get("type"));
		Object amount = args.get("amount"), damage = args.get("damage");
		ItemStack s = new ItemStack(type, amount instanceof Number ? ((Number) amount).intValue() : 1,
				damage instanceof Number ? ((Number) damage).shortValue() : 0);
		Object m = args.get("meta");
		if (m instanceof Map) s.meta = ItemMetaImpl.deserialize((Map<String, Object>) m, type);
		return s;
	}
}
