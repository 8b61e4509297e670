// Stand-in for WorldGuard's region manager of one world: regions by id, and the regions holding a location.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {
	private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

	public void addRegion(ProtectedRegion region) {
		regions.put(region.getId(), region);
	}

	public ApplicableRegionSet getApplicableRegions(Location loc) {
		List<ProtectedRegion> in = new ArrayList<>();
		for (ProtectedRegion r : regions.values()) {
			if (r.contains(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ())) in.add(r);
		}
		return new ApplicableRegionSet(in);
	}
}
