// Stand-in for the server's SoundEffect: a sound, by name.
package net.minecraft.server.VERSION;

public class SoundEffect {
	final String name;

	SoundEffect(String name) {
		this.name = name;
	}
}
