// Stand-in for the Residence plugin main class: the instance (set on enable) and its residence manager.
package com.bekvon.bukkit.residence;

import org.bukkit.plugin.java.JavaPlugin;

import com.bekvon.bukkit.residence.protection.ResidenceManager;

public class Residence extends JavaPlugin {
	private static Residence instance;
	private final ResidenceManager manager = new ResidenceManager();

	@Override
	public void onEnable() {
		instance = this;
	}

	public static Residence getInstance() {
		return instance;
	}

	public ResidenceManager getResidenceManager() {
		return manager;
	}
}
