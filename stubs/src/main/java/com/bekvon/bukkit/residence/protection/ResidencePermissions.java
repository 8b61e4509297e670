// Stand-in for a Residence claim's area flags (e.g. "pvp"): set, unset, and test with a default.
package com.bekvon.bukkit.residence.protection;

import java.util.HashMap;
import java.util.Map;

public class ResidencePermissions {
	private final Map<String, Boolean> flags = new HashMap<>();

	/** A null value unsets the flag (Residence's NEITHER). */
	public void setFlag(String flag, Boolean value) {
		if (value == null) flags.remove(flag.toLowerCase());
		else flags.put(flag.toLowerCase(), value);
	}

	public boolean has(String flag, boolean def) {
		Boolean v = flags.get(flag.toLowerCase());
		return v == null ? def : v;
	}
}
