// Stand-in for the server's MinecraftKey: a registry name.
package net.minecraft.server.VERSION;

public class MinecraftKey {
	private final String name;

	/**
	 * Kept whole: "pig" never equals "minecraft:pig", unlike the server, which adds the default
	 * namespace.
	 */
	public MinecraftKey(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) { return o instanceof MinecraftKey && ((MinecraftKey) o).name.equals(name); }
	@Override
	public int hashCode() { return name.hashCode(); }
	@Override
	public String toString() { return name; }
}
