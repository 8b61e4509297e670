// Stand-in for WorldGuard's set of regions holding a point, with the state query of a flag.
package com.sk89q.worldguard.protection;

import java.util.Iterator;
import java.util.List;

import com.sk89q.worldguard.protection.association.RegionAssociable;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
	private final List<ProtectedRegion> regions;

	public ApplicableRegionSet(List<ProtectedRegion> regions) {
		this.regions = regions;
	}

	public Iterator<ProtectedRegion> iterator() {
		return regions.iterator();
	}

	/** DENY if a region denies any of the flags, else ALLOW if one allows, else null (no region sets them). */
	public StateFlag.State queryState(RegionAssociable subject, StateFlag... flags) {
		StateFlag.State result = null;
		for (ProtectedRegion r : regions) {
			for (StateFlag f : flags) {
				StateFlag.State s = r.getFlag(f);
				if (s == StateFlag.State.DENY) return s;
				if (s != null) result = s;
			}
		}
		return result;
	}
}
