// Stand-in for WorldGuard's region: lower-case id, state flags, and a point test.
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.flags.StateFlag;

public abstract class ProtectedRegion {
	private final String id;
	private final Map<StateFlag, StateFlag.State> flags = new HashMap<>();

	protected ProtectedRegion(String id) {
		this.id = id.toLowerCase();
	}

	public String getId() {
		return id;
	}

	public StateFlag.State getFlag(StateFlag flag) {
		return flags.get(flag);
	}

	/** A null state removes the flag. */
	public void setFlag(StateFlag flag, StateFlag.State state) {
		if (state == null) flags.remove(flag);
		else flags.put(flag, state);
	}

	public abstract boolean contains(int x, int y, int z);
}
