// Stand-in for the server console sender: records every message (for tests) and prints it without colour codes.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;

public class Console implements ConsoleCommandSender {
	private final List<String> messages = new ArrayList<>();

	// Every message the console received, in order, as sent (with colour codes).
	public synchronized List<String> getMessages() {
		return new ArrayList<>(messages);
	}

	public synchronized void sendMessage(String message) {
		messages.add(message);
		System.out.println(ChatColor.stripColor(message));
	}

	public String getName() { return "CONSOLE"; }
	/**
	 * Always true; Bukkit's console lacks default-false permissions.
	 */
	public boolean hasPermission(String name) { return true; }
}
