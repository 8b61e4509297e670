// Stand-in for Bukkit's InvalidDescriptionException: plugin.yml is missing or wrong.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
	public InvalidDescriptionException(String message) {
		super(message);
	}
}
