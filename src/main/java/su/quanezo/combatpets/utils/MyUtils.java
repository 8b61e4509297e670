package su.quanezo.combatpets.utils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class MyUtils {

	private static Random random = new Random();

	/**
	 * Reads a field that may be private; obj is ignored for a static field. Returns null when the
	 * field cannot be read.
	 */
	public static Object getPrivateField(String fieldName, Class<?> clazz, Object obj) {
		try {
			Field field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(obj);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// The failure is printed and turned into null, so a field holding null and a failed
			// read look the same.
			e.printStackTrace();
			return null;
		}
	}

	public static double round3(double value) {
		// Rounds to three decimals, halves upward: 1.23456 gives 1234.56, rounded 1235, so 1.235.
		return Math.round(value * 1000D) / 1000D;
	}

	/**
	 * Puts the skin of a texture hash on a skull item, as a game profile in the skull's meta. An
	 * empty hash, or one of the "Leave This Empty" placeholders, leaves the item unchanged.
	 */
	public static ItemStack getHashed(ItemStack item, String hash) {
		// Any space marks the text as a placeholder and not a hash.
		if (hash == null || hash.isEmpty() || hash.contains(" ")) return item;
		ItemMeta meta = item.getItemMeta();
		String url = "{textures:{SKIN:{url:\"http://textures.minecraft.net/texture/" + hash + "\"}}}";
		// A random UUID on each call, so two skulls with the same hash get different profiles.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		profile.getProperties().put("textures",
				new Property("textures", Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8))));
		try {
			// Looked up on the meta's runtime class; a meta without this field leaves the item
			// unchanged.
			Field field = meta.getClass().getDeclaredField("profile");
			field.setAccessible(true);
			field.set(meta, profile);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			return item;
		}
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Cuts the list into pages of the given size; the last page holds the rest.
	 */
	public static <T> List<List<T>> split(List<T> list, int size) {
		List<List<T>> pages = new ArrayList<>();
		// size must be positive, since zero never advances i. 7 items by 3 gives pages of 3, 3 and
		// 1, and an empty list gives no pages.
		for (int i = 0; i < list.size(); i += size) {
			pages.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
		}
		return pages;
	}

	public static double getRandDouble(double min, double max) {
		return min + (max - min) * random.nextDouble();
	}

	/**
	 * Both bounds are included.
	 */
	public static int randInt(int min, int max) {
		// max below min throws, since nextInt needs a positive bound. For 1 to 6 this is
		// nextInt(6) + 1.
		return random.nextInt(max - min + 1) + min;
	}

	/**
	 * Returns a map ordered by ascending value. It is a LinkedHashMap, so it can still be used as
	 * a HashMap while keeping that order.
	 */
	public static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
		List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
		Collections.sort(entries, Map.Entry.comparingByValue());
		Map<K, V> sorted = new LinkedHashMap<>();
		for (Map.Entry<K, V> entry : entries) {
			sorted.put(entry.getKey(), entry.getValue());
		}
		return sorted;
	}
}
