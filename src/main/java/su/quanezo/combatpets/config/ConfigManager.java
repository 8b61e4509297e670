/*
 * Owns the four YAML files and the parsed Config. setup loads the files, lets ConfigUpdater add
 * missing keys and save, then parses config.yml and hands messages.yml to Lang.
 */
package su.quanezo.combatpets.config;

import su.quanezo.combatpets.CombatPets;

public class ConfigManager {

	private CombatPets plugin;
	private Config cfg;
	private ConfigUpdater updater;
	private MyConfig configMain;
	private MyConfig configLang;
	private MyConfig configGUI;
	private MyConfig configShop;

	
	public ConfigManager(CombatPets plugin) {
		this.plugin = plugin;
		this.updater = new ConfigUpdater(plugin, this);
	}
	
	public void setup() {
		this.configMain = new MyConfig(plugin, "config.yml");
		this.configLang = new MyConfig(plugin, "messages.yml");
		this.configGUI = new MyConfig(plugin, "gui.yml");
		this.configShop = new MyConfig(plugin, "shop.yml");
		
		// Runs before Config is built so the keys it adds exist when Config reads them; all
		// getters return null until setup has run.
		this.updater.update();
		this.cfg = new Config(configMain);
		Lang.setConfig(configLang);
	}
	
	public Config getCFG() {
		return this.cfg;
	}
	
	public MyConfig getMainConfig() {
		return this.configMain;
	}
	
	public MyConfig getGUIConfig() {
		return this.configGUI;
	}
	
	public MyConfig getShopConfig() {
		return this.configShop;
	}
}
