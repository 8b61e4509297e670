// Stand-in for Bukkit's static Bukkit facade: forwards to the one running Server.
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() { return server; }

	// Sets the running server; passing null clears it (the stand-in host does this on stop).
	public static void setServer(Server s) {
		// Null is accepted here, unlike Bukkit, which refuses any second call.
		if (s != null && server != null) throw new UnsupportedOperationException("Cannot redefine singleton Server");
		server = s;
	}

	public static Logger getLogger() { return server.getLogger(); }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static ServicesManager getServicesManager() { return server.getServicesManager(); }
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return server.createInventory(owner, size, title); }
}
