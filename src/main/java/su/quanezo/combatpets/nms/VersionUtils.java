package su.quanezo.combatpets.nms;

import org.bukkit.Bukkit;

/**
 * The server version is the fourth part of the server's package name, for example
 * org.bukkit.craftbukkit.v1_12_R1.
 */
public class VersionUtils {

	public enum Version {
		/**
		 * Declared oldest first, and isHigher and isLower compare by this order, so new versions
		 * go at the end. Both are strict: a version is neither higher nor lower than itself.
		 */
		v1_10_R1, v1_11_R1, v1_12_R1, v1_13_R2;

		public boolean isHigher(Version v) {
			return this.ordinal() > v.ordinal();
		}

		public boolean isLower(Version v) {
			return this.ordinal() < v.ordinal();
		}
	}

	public static String getServerVersion() {
		return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
	}

	/**
	 * Returns null on a server version the plugin has no bridge for.
	 */
	public static Version getVersion() {
		try {
			return Version.valueOf(getServerVersion());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
