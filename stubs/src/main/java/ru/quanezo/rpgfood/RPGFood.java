// Stand-in for the RPGFood plugin main class: the instance (set on enable) and its food manager.
package ru.quanezo.rpgfood;

import org.bukkit.plugin.java.JavaPlugin;

import ru.quanezo.rpgfood.manager.FoodManager;

public class RPGFood extends JavaPlugin {
	public static RPGFood instance;
	private final FoodManager foodManager = new FoodManager();

	@Override
	public void onEnable() {
		instance = this;
	}

	public FoodManager getFoodManager() {
		return foodManager;
	}
}
