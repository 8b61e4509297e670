package su.quanezo.combatpets.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Copies the files of one folder inside the plugin jar whose names match a pattern into a folder
 * on disk. Files already on disk are kept.
 */
public class ResourceExtractor {

	private JavaPlugin plugin;
	private File target;
	private String folder;
	private String regex;

	public ResourceExtractor(JavaPlugin plugin, File target, String folder, String regex) {
		this.plugin = plugin;
		this.target = target;
		this.folder = folder;
		this.regex = regex;
	}

	public void extract() throws IOException {
		File source;
		try {
			// The plugin's code location, a jar file or a build folder; toURI turns escaped
			// characters in the path back into plain ones.
			source = new File(plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (Exception e) {
			throw new IOException(e);
		}
		target.mkdirs();
		// The plugin is normally a jar; an unpacked build folder is read the same way.
		if (source.isDirectory()) {
			File[] files = new File(source, folder).listFiles();
			if (files == null) return;
			for (File file : files) {
				if (file.getName().matches(regex)) copy(java.nio.file.Files.newInputStream(file.toPath()), file.getName());
			}
			return;
		}
		try (JarFile jar = new JarFile(source)) {
			Enumeration<JarEntry> entries = jar.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = entries.nextElement();
				String name = entry.getName();
				// Jar entry names use '/' with no leading slash, so this prefix selects the
				// folder's own entries.
				if (entry.isDirectory() || !name.startsWith(folder + "/")) continue;
				name = name.substring(folder.length() + 1);
				// Files in subfolders are skipped, and the pattern is matched against the bare
				// file name.
				if (name.contains("/") || !name.matches(regex)) continue;
				copy(jar.getInputStream(entry), name);
			}
		}
	}

	private void copy(InputStream in, String name) throws IOException {
		File out = new File(target, name);
		try (InputStream stream = in) {
			// An existing file is kept and the stream still closed; REPLACE_EXISTING matters only
			// if the file appears between the check and the copy.
			if (!out.exists()) java.nio.file.Files.copy(stream, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
