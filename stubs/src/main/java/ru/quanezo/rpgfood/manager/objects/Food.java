// Stand-in for an RPGFood food: health and hunger it restores, potion entries "NAME:level:ticks",
// particle entries "NAME offX offY offZ count", and a sound name.
package ru.quanezo.rpgfood.manager.objects;

import java.util.List;

public class Food {
	private final String id;
	private final double health;
	private final double hunger;
	private final List<String> potions;
	private final List<String> particles;
	private final String sound;

	public Food(String id, double health, double hunger, List<String> potions, List<String> particles, String sound) {
		this.id = id;
		this.health = health;
		this.hunger = hunger;
		this.potions = potions;
		this.particles = particles;
		this.sound = sound;
	}

	public String getId() {
		return id;
	}

	public double getHealth() {
		return health;
	}

	public double getHunger() {
		return hunger;
	}

	public List<String> getPotions() {
		return potions;
	}

	public List<String> getParticles() {
		return particles;
	}

	public String getSound() {
		return sound;
	}
}
