// Stand-in for CraftBukkit's item meta: display name, lore, flags, enchantments, unbreakable and the item's
// custom NBT string tags; copied with the item, compared in equals and saved with it.
package standin;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemMetaImpl implements ItemMeta, ItemMeta.Spigot {
	private String displayName;
	private List<String> lore;
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private boolean unbreakable;
	final Map<String, String> tags = new LinkedHashMap<>();

	// The meta kind for that material: skull meta for player heads, plain meta otherwise.
	public static ItemMetaImpl create(Material type) {
		// CraftBukkit gives no meta for air and a specific meta kind for many other materials, but
		// here air and every material except the two skull types get a plain meta.
		return type == Material.SKULL_ITEM || type == Material.SKULL ? new SkullMetaImpl() : new ItemMetaImpl();
	}

	// A copy of m of the kind fitting the material (skull data kept only between skull metas).
	public static ItemMetaImpl copy(ItemMetaImpl m, Material type) {
		ItemMetaImpl c = create(type);
		c.displayName = m.displayName;
		c.lore = m.lore == null ? null : new ArrayList<>(m.lore);
		c.flags.addAll(m.flags);
		c.enchants.putAll(m.enchants);
		c.unbreakable = m.unbreakable;
		c.tags.putAll(m.tags);
		if (c instanceof SkullMetaImpl && m instanceof SkullMetaImpl) ((SkullMetaImpl) c).copyFrom((SkullMetaImpl) m);
		return c;
	}

	public boolean isEmpty() {
		return displayName == null && lore == null && flags.isEmpty() && enchants.isEmpty() && !unbreakable && tags.isEmpty();
	}

	public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public boolean hasLore() { return lore != null && !lore.isEmpty(); }
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	public void addItemFlags(ItemFlag... f) {
		for (ItemFlag x : f) flags.add(x);
	}

	public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {
		// The ignoreLevelRestriction flag is not used, so the level is always stored; CraftBukkit
		// refuses a level outside the enchantment's range unless that flag is set, and then
		// returns false.
		Integer old = enchants.put(e, level);
		return old == null || old != level;
	}

	public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
	public Spigot spigot() { return this; }

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass()) return false;
		ItemMetaImpl m = (ItemMetaImpl) o;
		return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && flags.equals(m.flags)
				&& enchants.equals(m.enchants) && unbreakable == m.unbreakable && tags.equals(m.tags);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, flags, enchants, unbreakable, tags);
	}

	@Override
	public String toString() {
		return serialize().toString();
	}

	public Map<String, Object> serialize() {
		// CraftBukkit also writes a meta-type entry, which this map never has.
		Map<String, Object> m = new LinkedHashMap<>();
		if (displayName != null) m.put("display-name", displayName);
		if (lore != null) m.put("lore", new ArrayList<>(lore));
		if (!flags.isEmpty()) {
			List<String> f = new ArrayList<>();
			for (ItemFlag x : flags) f.add(x.name());
			m.put("flags", f);
		}
		if (!enchants.isEmpty()) {
			Map<String, Object> e = new LinkedHashMap<>();
			for (Map.Entry<Enchantment, Integer> x : enchants.entrySet()) e.put(x.getKey().getName(), x.getValue());
			m.put("enchants", e);
		}
		if (unbreakable) m.put("unbreakable", true);
		if (!tags.isEmpty()) m.put("tags", new LinkedHashMap<>(tags));
		return m;
	}

	public static ItemMetaImpl deserialize(Map<String, Object> m, Material type) {
		ItemMetaImpl r = create(type);
		if (m.get("display-name") != null) r.displayName = m.get("display-name").toString();
		if (m.get("lore") instanceof List) {
			r.lore = new ArrayList<>();
			for (Object o : (List<?>) m.get("lore")) r.lore.add(String.valueOf(o));
		}
		if (m.get("flags") instanceof List) for (Object o : (List<?>) m.get("flags")) r.flags.add(ItemFlag.valueOf(o.toString()));
		if (m.get("enchants") instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) m.get("enchants")).entrySet()) {
			Enchantment en = Enchantment.getByName(String.valueOf(e.getKey()));
			if (en != null && e.getValue() instanceof Number) r.enchants.put(en, ((Number) e.getValue()).intValue());
		}
		r.unbreakable = Boolean.TRUE.equals(m.get("unbreakable"));
		if (m.get("tags") instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) m.get("tags")).entrySet()) {
			r.tags.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		}
		if (r instanceof SkullMetaImpl) ((SkullMetaImpl) r).read(m);
		return r;
	}
}
