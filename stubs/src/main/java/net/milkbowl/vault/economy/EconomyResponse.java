// Stand-in for Vault's result of a balance change: amount moved, balance after, success or error.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	public final double amount;
	public final double balance;
	public final String errorMessage;
	private final boolean success;

	public EconomyResponse(double amount, double balance, boolean success, String errorMessage) {
		this.amount = amount;
		this.balance = balance;
		this.success = success;
		this.errorMessage = errorMessage;
	}

	public boolean transactionSuccess() {
		return success;
	}
}
