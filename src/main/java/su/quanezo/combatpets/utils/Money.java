package su.quanezo.combatpets.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

import net.milkbowl.vault.economy.Economy;

import su.quanezo.combatpets.hooks.Hook;

/**
 * Player money through Vault's Economy service. While the Vault hook is off, the balance reads 0
 * and take does nothing.
 */
public class Money {

	/**
	 * True when an Economy service is registered. Only call it when Vault is loaded, since it needs
	 * Vault's classes.
	 */
	public static boolean hasEconomy() {
		return Bukkit.getServicesManager().getRegistration(Economy.class) != null;
	}
	
	/**
	 * Also reads 0 when the hook is on but no provider is registered.
	 */
	public static double getBalance(Player p) {
		Economy eco = getEconomy();
		if (eco == null) return 0D;
		return eco.getBalance(p);
	}
	
	/**
	 * Does nothing when there is no provider, just like getBalance.
	 */
	public static void take(Player p, double amount) {
		Economy eco = getEconomy();
		if (eco == null) return;
		eco.withdrawPlayer(p, amount);
	}
	
	// Looked up on each call, so a reload or a new economy provider is picked up.
	private static Economy getEconomy() {
		// Checked first, so the registry is not asked while the hook is off.
		if (!Hook.VAULT.isEnabled()) return null;
		RegisteredServiceProvider<Economy> rsp = Bukkit.getServicesManager().getRegistration(Economy.class);
		if (rsp == null) return null;
		return rsp.getProvider();
	}
}
