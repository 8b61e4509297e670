// Stand-in for Bukkit's Server: players, plugins, scheduler, services, console, commands, inventories, boss bars.
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	Logger getLogger();
	Player getPlayer(UUID id);
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	ServicesManager getServicesManager();
	ConsoleCommandSender getConsoleSender();
	PluginCommand getPluginCommand(String name);
	Inventory createInventory(InventoryHolder owner, int size, String title);
	BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags);
}
