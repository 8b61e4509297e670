// The stand-in server's launcher: `Host <version> <pluginsFolder> [StandInPlugin ...]` loads every plugin jar of
// the folder plus the named stand-in plugins, enables them, ticks 20 times a second and runs console commands read
// from standard input until "stop" or end of input. Host.start is the same start for in-process tests.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;

public final class Host {
	private static final String EOF = "\u0000eof";

	private Host() {
	}

	// Makes the server of that version (org.bukkit.craftbukkit.<version>.CraftServer), sets it as Bukkit's server
	// and creates the world "world".
	public static StandInServer start(String version, File pluginsFolder) throws ReflectiveOperationException {
		StandInServer s = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").getDeclaredConstructor().newInstance();
		s.setPluginsFolder(pluginsFolder);
		Bukkit.setServer(s);
		s.addWorld("world");
		return s;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: Host <version, e.g. v1_12_R1> <pluginsFolder> [StandInPluginName ...]");
			System.exit(2);
		}
		File folder = new File(args[1]);
		folder.mkdirs();
		StandInServer s = start(args[0], folder);
		for (String name : Arrays.copyOfRange(args, 2, args.length)) load(s, name, null);
		File[] jars = folder.listFiles((d, n) -> n.endsWith(".jar"));
		if (jars != null) for (File j : jars) load(s, null, j);
		s.enablePlugins();
		s.getConsoleSender().sendMessage("Done (" + s.getServerVersion() + "). Type \"stop\" to stop.");

		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader r = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String l; (l = r.readLine()) != null;) lines.add(l);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(EOF);
		}, "console");
		reader.setDaemon(true);
		reader.start();

		long next = System.nanoTime();
		while (true) {
			String line = lines.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS);
			if (line == null) {
				s.tick(1);
				next += 50_000_000L;
				continue;
			}
			line = line.trim();
			if (line.equals(EOF) || line.equals("stop")) break;
			if (line.isEmpty()) continue;
			try {
				s.dispatchCommand(s.getConsoleSender(), line);
			} catch (RuntimeException e) {
				s.getConsoleSender().sendMessage("An internal error occurred while running \"" + line + "\": " + e);
				e.printStackTrace();
			}
		}
		s.getConsoleSender().sendMessage("Stopping the server");
		s.stop();
		System.exit(0);
	}

	private static void load(StandInServer s, String standIn, File jar) {
		try {
			if (jar != null) s.loadPlugin(jar);
			else s.loadPlugin(standIn);
		} catch (Exception e) {
			s.getConsoleSender().sendMessage("Could not load " + (jar != null ? jar : standIn) + ": " + e);
		}
	}
}
