// Stand-in for Residence's store of claimed areas: claim a box (stand-in helper), find the claim at a location.
package com.bekvon.bukkit.residence.protection;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class ResidenceManager {
	private final List<ClaimedResidence> residences = new ArrayList<>();

	/** Claims the block box between two corners of one world. */
	public ClaimedResidence addResidence(String name, Location corner1, Location corner2) {
		ClaimedResidence res = new ClaimedResidence(corner1, corner2);
		residences.add(res);
		return res;
	}

	public ClaimedResidence getByLoc(Location loc) {
		for (ClaimedResidence res : residences) {
			if (res.containsLoc(loc)) return res;
		}
		return null;
	}
}
