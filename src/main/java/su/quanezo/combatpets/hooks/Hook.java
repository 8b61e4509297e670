package su.quanezo.combatpets.hooks;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * The plugins CombatPets can work with. A hook is off until HookManager.setup() turns it on, which
 * happens when the plugin of that name is loaded and enabled (and, for some, when its config switch
 * is on).
 */
public enum Hook {

	WORLD_GUARD("WorldGuard"),
	RESIDENCE("Residence"),
	CITIZENS("Citizens"),
	MYTHIC_MOBS("MythicMobs"),
	VAULT("Vault"),
	RPGFOOD("RPGFood");
	
	private String pluginName;
	/**
	 * Held per enum constant, so the state is shared server-wide and kept until the next setup().
	 */
	private boolean enabled;
	
	private Hook(String pluginName) {
		this.pluginName = pluginName;
	}
	
	public String getPluginName() {
		return this.pluginName;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	/**
	 * Package-private, so only classes in this package, such as HookManager, can switch a hook.
	 */
	void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * True when the plugin is loaded and enabled. CombatPets soft-depends on these plugins, so they
	 * are enabled before it.
	 */
	boolean isInstalled() {
		Plugin p = Bukkit.getPluginManager().getPlugin(this.pluginName);
		return p != null && p.isEnabled();
	}
}
