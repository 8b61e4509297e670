package su.quanezo.combatpets.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import su.quanezo.combatpets.CombatPets;

/**
 * One YAML file of the data folder. The jar's default copy is written out first when the file is
 * missing.
 */
public class MyConfig {

	private File file;
	private FileConfiguration config;

	public MyConfig(CombatPets plugin, String name) {
		this.file = new File(plugin.getDataFolder(), name);
		if (!this.file.exists()) {
			// With replace=false an existing file is never overwritten. Only a missing file is
			// copied from the jar.
			plugin.saveResource(name, false);
		}
		this.config = YamlConfiguration.loadConfiguration(this.file);
	}

	public FileConfiguration getConfig() {
		return this.config;
	}

	public void save() {
		// A failed write is only printed, and the values in memory stay as they are.
		try {
			this.config.save(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
