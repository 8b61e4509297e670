// Stand-in for the Vault plugin together with an economy behind it: on enable it registers an Economy
// service keeping balances in memory (everyone starts at 0; only deposits give money).
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

public class Vault extends JavaPlugin {

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, new Bank(), this, ServicePriority.Normal);
	}

	private static class Bank implements Economy {
		private final Map<UUID, Double> balances = new HashMap<>();

		public double getBalance(OfflinePlayer p) {
			return balances.getOrDefault(p.getUniqueId(), 0D);
		}

		public boolean has(OfflinePlayer p, double amount) {
			return getBalance(p) >= amount;
		}

		// Negative amounts and withdrawals beyond the balance change nothing.
		public EconomyResponse withdrawPlayer(OfflinePlayer p, double amount) {
			if (amount >= 0 && has(p, amount)) change(p, -amount);
			// Always an empty response, even when nothing was withdrawn; Vault's reports failure.
			return new EconomyResponse();
		}

		public EconomyResponse depositPlayer(OfflinePlayer p, double amount) {
			if (amount >= 0) change(p, amount);
			return new EconomyResponse();
		}

		private void change(OfflinePlayer p, double delta) {
			balances.put(p.getUniqueId(), getBalance(p) + delta);
		}
	}
}
