package su.quanezo.combatpets.hooks;

import org.bukkit.Bukkit;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Config;
import su.quanezo.combatpets.utils.Money;

public class HookManager {

	private CombatPets plugin;
	
	/**
	 * Each hook object is null while its Hook is off.
	 */
	private WorldGuardHook wg;
	private ResidenceHook residence;
	private CitizensHook citizens;
	private MythicMobsHook mm;
	
	/**
	 * Kept across reloads so that CitizensListener is registered at most once.
	 */
	private boolean npcListener;

	public HookManager(CombatPets plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Decides the state of every Hook and builds the hook objects of the enabled ones; the others
	 * are null. It reads the config, so it runs after the config manager and again on reload.
	 * WorldGuard, MythicMobs and Vault also need their Hooks switch in config.yml, and Vault needs
	 * an Economy service registered.
	 */
	public void setup() {
		Config cfg = plugin.getCM().getCFG();
		
		Hook.WORLD_GUARD.setEnabled(cfg.hooks_wg && Hook.WORLD_GUARD.isInstalled());
		Hook.RESIDENCE.setEnabled(Hook.RESIDENCE.isInstalled());
		Hook.CITIZENS.setEnabled(Hook.CITIZENS.isInstalled());
		Hook.MYTHIC_MOBS.setEnabled(cfg.hooks_mm && Hook.MYTHIC_MOBS.isInstalled());
		// The switch and the install check come first, so Money.hasEconomy runs only when Vault is
		// switched on and enabled.
		Hook.VAULT.setEnabled(cfg.hooks_vault && Hook.VAULT.isInstalled() && Money.hasEconomy());
		Hook.RPGFOOD.setEnabled(Hook.RPGFOOD.isInstalled());
		for (Hook hook : Hook.values()) {
			if (hook.isEnabled()) plugin.getLogger().info("Hooked into " + hook.getPluginName() + ".");
		}
		
		// The hook objects are rebuilt on every setup, so a reload picks up changed switches.
		this.wg = Hook.WORLD_GUARD.isEnabled() ? new WorldGuardHook(plugin) : null;
		this.residence = Hook.RESIDENCE.isEnabled() ? new ResidenceHook() : null;
		this.citizens = Hook.CITIZENS.isEnabled() ? new CitizensHook() : null;
		this.mm = Hook.MYTHIC_MOBS.isEnabled() ? new MythicMobsHook() : null;
		
		// The NPC shop listener is registered once; it checks the hook state on every click, so a
		// reload that turns Citizens off makes it idle.
		if (Hook.CITIZENS.isEnabled() && !this.npcListener) {
			Bukkit.getPluginManager().registerEvents(new CitizensListener(plugin), plugin);
			this.npcListener = true;
		}
	}
	
	public WorldGuardHook getWG() {
		return this.wg;
	}
	
	public ResidenceHook getResidence() {
		return this.residence;
	}
	
	public CitizensHook getCitizens() {
		return this.citizens;
	}
	
	public MythicMobsHook getMM() {
		return this.mm;
	}
}
