// Stand-in for Bukkit's ConfigurationSection: a tree of values addressed by dotted paths.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	boolean contains(String path);
	Object get(String path);
	void set(String path, Object value);
	String getString(String path);
	String getString(String path, String def);
	int getInt(String path);
	double getDouble(String path);
	long getLong(String path);
	boolean getBoolean(String path);
	List<String> getStringList(String path);
	ItemStack getItemStack(String path);
	ConfigurationSection getConfigurationSection(String path);
}
