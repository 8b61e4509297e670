// Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line (the stand-in fires it synchronously).
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private String message;
	private String format = "<%1$s> %2$s";
	private final Set<Player> recipients;
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }

	/**
	 * The async argument is ignored in this stub, while Bukkit passes it on so isAsynchronous
	 * reports it.
	 */
	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
		super(who);
		this.message = message;
		this.recipients = players;
	}

	public String getMessage() { return message; }
	public String getFormat() { return format; }
	public Set<Player> getRecipients() { return recipients; }
}
