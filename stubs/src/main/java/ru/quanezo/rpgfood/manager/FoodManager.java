// Stand-in for RPGFood's food registry: foods by id (case-insensitive). RPGFood loads them from its
// config; here addFood registers one.
package ru.quanezo.rpgfood.manager;

import java.util.HashMap;
import java.util.Map;

import ru.quanezo.rpgfood.manager.objects.Food;

public class FoodManager {
	private final Map<String, Food> foods = new HashMap<>();

	public void addFood(Food food) {
		foods.put(food.getId().toLowerCase(), food);
	}

	public Food getFoodById(String id) {
		return foods.get(id.toLowerCase());
	}
}
