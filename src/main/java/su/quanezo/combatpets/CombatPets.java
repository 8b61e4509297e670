/*
 * Main plugin class: onEnable loads a version-specific bridge by reflection, reads the config,
 * sets up the hooks, builds the four managers and runs their setup, then registers the listeners,
 * the command and a repeating task. Several objects read the plugin back through the static
 * instance or through its getters, so the order of steps here matters. rel() repeats the config,
 * hook and manager setup on a running server. onDisable despawns active pets when the pet manager
 * exists.
 */
package su.quanezo.combatpets;

import org.bukkit.plugin.java.JavaPlugin;

import su.quanezo.combatpets.cmds.CommandManager;
import su.quanezo.combatpets.config.ConfigManager;
import su.quanezo.combatpets.gui.GUIListener;
import su.quanezo.combatpets.gui.GUIManager;
import su.quanezo.combatpets.hooks.HookManager;
import su.quanezo.combatpets.listeners.PetListener;
import su.quanezo.combatpets.listeners.PlayerListener;
import su.quanezo.combatpets.manager.PetManager;
import su.quanezo.combatpets.manager.PetUtils;
import su.quanezo.combatpets.manager.PlayerManager;
import su.quanezo.combatpets.nms.NMS;
import su.quanezo.combatpets.nms.VersionUtils;
import su.quanezo.combatpets.shop.ShopListener;
import su.quanezo.combatpets.shop.ShopManager;

public class CombatPets extends JavaPlugin {

	/**
	 * Set first in onEnable. CommandBase reads it through getInstance() when a command is
	 * constructed, so any command built before onEnable would hold null.
	 */
	private static CombatPets instance;

	private VersionUtils.Version version;
	private NMS nms;
	private ConfigManager cm;
	private HookManager hm;
	private PetManager petManager;
	private PlayerManager playerManager;
	private GUIManager guiManager;
	private ShopManager shopManager;

	public static CombatPets getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;

		// The bridge class of a version is nms.<version>.V<version>, for example
		// nms.v1_12_R1.V1_12_R1.
		this.version = VersionUtils.getVersion();
		// A null version means VersionUtils knows no bridge for this server, so the plugin
		// disables itself before anything else is created.
		if (this.version == null) {
			getLogger().severe("Unsupported server version: " + VersionUtils.getServerVersion());
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		try {
			String v = this.version.name();
			// substring(1) drops the first letter of the enum name to form the class name.
			// newInstance needs a public no-argument constructor, and a missing class disables the
			// plugin.
			this.nms = (NMS) Class.forName("su.quanezo.combatpets.nms." + v + ".V" + v.substring(1)).newInstance();
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		this.nms.load();

		// The pet files must be in place before the updater patches them.
		PetUtils.loadDefaultPets();
		// The config comes before the hooks because HookManager.setup reads getCM().getCFG().
		this.cm = new ConfigManager(this);
		this.cm.setup();

		this.hm = new HookManager(this);
		this.hm.setup();

		// All four managers are constructed before load() runs any setup, so a setup that reaches
		// another manager through the plugin's getters finds it non-null.
		this.petManager = new PetManager(this);
		this.playerManager = new PlayerManager(this);
		this.guiManager = new GUIManager(this);
		this.shopManager = new ShopManager(this);
		this.load();

		// Listeners are created after the managers because GUIListener and PetListener store
		// getPetManager() and getPlayerManager() in their constructors; created earlier, they
		// would hold null.
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		getServer().getPluginManager().registerEvents(new PetListener(this), this);
		getServer().getPluginManager().registerEvents(new GUIListener(this), this);
		getServer().getPluginManager().registerEvents(new ShopListener(this), this);
		getCommand("combatpets").setExecutor(new CommandManager(this));

		// Runs on the main thread every 20 ticks, starting after a 20-tick delay, which is once
		// per second at the normal tick rate.
		getServer().getScheduler().runTaskTimer(this, new Runnable() {
			@Override
			public void run() {
				petManager.regenAll();
				petManager.updateBBAll();
			}
		}, 20L, 20L);
	}

	@Override
	public void onDisable() {
		// onEnable can return early, before petManager is assigned, and the check avoids a
		// NullPointerException in that case.
		if (this.petManager != null) {
			this.petManager.despawnAll();
		}
	}

	private void load() {
		this.petManager.setupPets();
		this.playerManager.setup();
		this.guiManager.setup();
		this.shopManager.setup();
	}

	/**
	 * Active pets are despawned (and saved) first, since their templates and player data are
	 * read again.
	 */
	public void rel() {
		this.petManager.despawnAll();
		// The config is read again before load(), so every manager's setup sees the new files.
		this.cm.setup();
		this.hm.setup();
		this.petManager.clear();
		this.load();
	}

	public VersionUtils.Version ver() {
		return this.version;
	}

	public NMS getNMS() {
		return this.nms;
	}

	public ConfigManager getCM() {
		return this.cm;
	}

	public HookManager getHM() {
		return this.hm;
	}

	public PetManager getPetManager() {
		return this.petManager;
	}

	public PlayerManager getPlayerManager() {
		return this.playerManager;
	}

	public GUIManager getGUIManager() {
		return this.guiManager;
	}

	public ShopManager getShopManager() {
		return this.shopManager;
	}
}
