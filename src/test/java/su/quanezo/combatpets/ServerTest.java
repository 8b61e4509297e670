/*
 * Base of the test classes. start boots a server of the given version in a fresh temporary folder,
 * loads the named plugins and then CombatPets from target/classes, and enables them together. It
 * keeps the server and the plugin instance for subclasses. The other helpers edit files in the
 * plugin's folder, reload through the console and read what players were sent, and stop ends the
 * server after every test.
 */
package su.quanezo.combatpets;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Host;
import standin.StandInServer;
import standin.entity.StandInPlayer;

/**
 * Starts the stand-in server with the plugin, as the host does, in a fresh plugins folder.
 */
public abstract class ServerTest {

	/**
	 * New for each test, so files written by one test are never seen by the next; restart keeps
	 * the same folder.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected StandInServer server;
	protected CombatPets plugin;

	protected void start(String version, String... standIns) throws Exception {
		server = Host.start(version, tmp.getRoot());
		for (String name : standIns) {
			server.loadPlugin(name);
		}
		server.loadPlugin(new File("target/classes"));
		server.enablePlugins();
		plugin = CombatPets.getInstance();
	}

	protected void start() throws Exception {
		start("v1_12_R1");
	}

	protected void restart(String version, String... standIns) throws Exception {
		server.stop();
		start(version, standIns);
	}

	/**
	 * Edits made with edit take effect only after this.
	 */
	protected void reload() {
		server.dispatch(server.getConsoleSender(), "combatpets reload");
	}

	@After
	public void stop() {
		// The null check covers tests that failed before start.
		if (server != null) server.stop();
		server = null;
	}

	protected File file(String path) {
		return new File(tmp.getRoot(), "CombatPets/" + path);
	}

	protected YamlConfiguration yaml(String path) {
		return YamlConfiguration.loadConfiguration(file(path));
	}

	/**
	 * Replaces the first line of a data file that starts with the given text (after indent).
	 */
	protected void edit(String path, String from, String to) throws IOException {
		String text = new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
		// (?m) lets ^ and $ match at each line, the indent is kept as $1, and from is quoted so it
		// matches literally; e.g. '  CatchRate: 5.0' with to 'CatchRate: 100.0' becomes '
		// CatchRate: 100.0'.
		Files.write(file(path).toPath(), text.replaceFirst("(?m)^(\\s*)" + java.util.regex.Pattern.quote(from) + ".*$", "$1" + to).getBytes(StandardCharsets.UTF_8));
	}

	protected List<String> console() {
		return server.getConsoleSender().getMessages();
	}

	/**
	 * A message of messages.yml, as the plugin sends it.
	 */
	protected String msg(String path) {
		return su.quanezo.combatpets.config.Lang.getCustom(path);
	}

	protected List<String> messages(Player p) {
		return ((StandInPlayer) p).getMessages();
	}

	protected String lastMessage(Player p) {
		List<String> all = messages(p);
		// Returns null when the player has been sent nothing.
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}
}
