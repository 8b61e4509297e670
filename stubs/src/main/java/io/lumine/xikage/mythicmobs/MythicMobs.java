// Stand-in for the MythicMobs 4 plugin main class: the instance (set on enable) and its API helper.
package io.lumine.xikage.mythicmobs;

import org.bukkit.plugin.java.JavaPlugin;

import io.lumine.xikage.mythicmobs.api.bukkit.BukkitAPIHelper;

public class MythicMobs extends JavaPlugin {
	private static MythicMobs instance;
	private final BukkitAPIHelper api = new BukkitAPIHelper();

	@Override
	public void onEnable() {
		instance = this;
	}

	public static MythicMobs inst() {
		return instance;
	}

	public BukkitAPIHelper getAPIHelper() {
		return api;
	}
}
