// Stand-in for Vault's result of a balance change (the plugin does not read it).
package net.milkbowl.vault.economy;

/**
 * Has no fields here, unlike Vault's, which carries amount, balance and success.
 */
public class EconomyResponse {
}
