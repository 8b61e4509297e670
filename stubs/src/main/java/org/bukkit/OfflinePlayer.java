// Stand-in for Bukkit's OfflinePlayer: a player known by id and name (Vault's economy takes these).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	UUID getUniqueId();
	String getName();
}
