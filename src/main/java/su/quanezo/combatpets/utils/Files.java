package su.quanezo.combatpets.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.quanezo.combatpets.CombatPets;

public class Files {

	/**
	 * Names of the .yml files in a folder of the plugin's data folder, in name order; an absent
	 * folder gives an empty list.
	 */
	public static List<String> getConfigs(String folder) {
		List<String> names = new ArrayList<>();
		File[] files = new File(CombatPets.getInstance().getDataFolder(), folder).listFiles();
		if (files == null) return names;
		// listFiles gives no set order; sorting keeps it the same between runs.
		Arrays.sort(files);
		for (File file : files) {
			// Folders and other extensions are skipped, and the .yml match is case-sensitive.
			if (file.isFile() && file.getName().endsWith(".yml")) {
				names.add(file.getName());
			}
		}
		return names;
	}
}
