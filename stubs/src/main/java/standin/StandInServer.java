// Stand-in for CraftBukkit's server, the version-free part: worlds, players, plugins, scheduler, services,
// commands, console, inventories and boss bars, advanced tick by tick. The per-version CraftServer (public no-arg
// constructor) makes the worlds and players of its version. Also the in-process API the tests drive.
package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;

public abstract class StandInServer implements Server {
	private File pluginsFolder = new File("plugins");
	private final Console console = new Console();
	private final Logger logger = PluginSetup.pluginLogger(this, null);
	private final Plugins pluginManager = new Plugins(this);
	private final Scheduler scheduler = new Scheduler();
	private final Services services = new Services();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final List<BossBar> bars = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

	protected abstract World createWorld(String name);

	protected abstract Player createPlayer(String name, UUID uuid, Location spawn);

	// The running version, e.g. "v1_12_R1" (from the per-version server class's package).
	public String getServerVersion() {
		return getClass().getPackage().getName().split("\\.")[3];
	}

	public Logger getLogger() { return logger; }
	public Console getConsoleSender() { return console; }
	public Plugins getPluginManager() { return pluginManager; }
	public Scheduler getScheduler() { return scheduler; }
	public Services getServicesManager() { return services; }
	public File getPluginsFolder() { return pluginsFolder; }
	public void setPluginsFolder(File folder) { pluginsFolder = folder; }

	// ---- worlds and players

	// Makes (through the version's CraftServer) and keeps a world of that name.
	public World addWorld(String name) {
		World w = createWorld(name);
		worlds.put(name, w);
		return w;
	}


	public Player getPlayer(UUID id) {
		for (Player p : players) if (p.getUniqueId().equals(id)) return p;
		return null;
	}

	// A player joins at the first world's spawn (offline-mode id from the name); PlayerJoinEvent is fired.
	public Player addPlayer(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		Player p = createPlayer(name, id, worlds.values().iterator().next().getSpawnLocation());
		players.add(p);
		PlayerJoinEvent e = new PlayerJoinEvent(p, "\u00A7e" + name + " joined the game");
		pluginManager.callEvent(e);
		if (e.getJoinMessage() != null) broadcast(e.getJoinMessage());
		return p;
	}

	// The player leaves: PlayerQuitEvent, its open inventory is closed, and it is taken out of its world.
	public void quit(Player p) {
		PlayerQuitEvent e = new PlayerQuitEvent(p, "\u00A7e" + p.getName() + " left the game");
		pluginManager.callEvent(e);
		p.closeInventory();
		players.remove(p);
		p.remove();
		if (e.getQuitMessage() != null) broadcast(e.getQuitMessage());
	}

	private void broadcast(String message) {
		for (Player p : players) p.sendMessage(message);
		console.sendMessage(message);
	}

	// ---- plugins

	public Plugin loadPlugin(File jarOrClassesDir) throws Exception {
		return pluginManager.load(jarOrClassesDir);
	}

	public Plugin loadPlugin(String standInName) throws Exception {
		return pluginManager.load(standInName);
	}

	public void enablePlugins() {
		pluginManager.enableAll();
	}

	// Disables the plugins (last enabled first) and clears Bukkit's server.
	public void stop() {
		pluginManager.disableAll();
		if (Bukkit.getServer() == this) Bukkit.setServer(null);
	}

	// ---- ticks

	// Runs n ticks: each runs the scheduler tasks due, then lets every world move its entities.
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			scheduler.tick();
			for (World w : worlds.values()) if (w instanceof Tickable) ((Tickable) w).tick();
		}
	}

	// ---- commands

	void addCommand(PluginCommand c) {
		String prefix = c.getPlugin().getName().toLowerCase() + ":";
		commands.put(c.getName().toLowerCase(), c);
		commands.put(prefix + c.getName().toLowerCase(), c);
		for (String a : c.getAliases()) {
			commands.putIfAbsent(a.toLowerCase(), c);
			commands.put(prefix + a.toLowerCase(), c);
		}
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	// Runs "label arg1 arg2 ..." (a leading slash is ignored); unknown labels get Bukkit's message.
	public boolean dispatchCommand(CommandSender sender, String line) {
		// Bukkit's dispatchCommand keeps the slash, so there "/label" finds no command.
		if (line.startsWith("/")) line = line.substring(1);
		String[] parts = line.split(" ", -1);
		PluginCommand c = getPluginCommand(parts[0]);
		if (c == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		String[] args = new String[parts.length - 1];
		System.arraycopy(parts, 1, args, 0, args.length);
		c.execute(sender, parts[0], args);
		return true;
	}

	public boolean dispatch(CommandSender sender, String line) {
		return dispatchCommand(sender, line);
	}

	// ---- player actions for tests and the host

	// A chat line: "/..." runs as a command (returns null); otherwise AsyncPlayerChatEvent (fired on this thread),
	// then, unless cancelled, the formatted line goes to its recipients and the console.
	public AsyncPlayerChatEvent chat(Player p, String message) {
		if (message.startsWith("/")) {
			// No PlayerCommandPreprocessEvent is fired first, unlike a chat command on a server.
			dispatchCommand(p, message);
			return null;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(false, p, message, new LinkedHashSet<>(players));
		pluginManager.callEvent(e);
		if (!e.isCancelled()) {
			String line = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
			for (Player r : e.getRecipients()) r.sendMessage(line);
			console.sendMessage(line);
		}
		return e;
	}

	// A left click on a raw slot of the player's open view; if no handler cancels it, the item is taken out of the slot.
	public InventoryClickEvent click(Player p, int rawSlot) {
		InventoryView v = p.getOpenInventory();
		if (v == null) throw new IllegalStateException(p.getName() + " has no inventory open");
		InventoryClickEvent e = new InventoryClickEvent(v, rawSlot);
		pluginManager.callEvent(e);
		if (!e.isCancelled()) {
			// The item is discarded, not put on the cursor as on a server.
			v.setItem(rawSlot, null);
		}
		return e;
	}

	// The player clicks with the item in its main hand (PlayerInteractEvent, no block).
	public PlayerInteractEvent interact(Player p, Action action) {
		PlayerInteractEvent e = new PlayerInteractEvent(p, action, p.getInventory().getItemInMainHand());
		pluginManager.callEvent(e);
		return e;
	}

	// The player right-clicks an entity: PlayerArmorStandManipulateEvent for an armor stand, else
	// PlayerInteractEntityEvent.
	public PlayerInteractEntityEvent interactEntity(Player p, Entity target) {
		PlayerInteractEntityEvent e = target instanceof ArmorStand
				? new PlayerArmorStandManipulateEvent(p, (ArmorStand) target)
				: new PlayerInteractEntityEvent(p, target);
		pluginManager.callEvent(e);
		return e;
	}

	// ---- inventories and boss bars

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		return new InventoryImpl(owner, size, title);
	}

	public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
		// Color, style and flags are not passed to the bar, unlike Bukkit, which keeps them.
		Bar b = new Bar(title);
		bars.add(b);
		return b;
	}

	// Every boss bar made so far.
	public List<BossBar> getBossBars() {
		return new ArrayList<>(bars);
	}
}
