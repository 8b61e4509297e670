// Stand-in for a Residence claim: world, block bounds (both corners included) and its flags.
package com.bekvon.bukkit.residence.protection;

import org.bukkit.Location;

public class ClaimedResidence {
	private final String world;
	private final int[] min, max;
	private final ResidencePermissions perms = new ResidencePermissions();

	ClaimedResidence(Location a, Location b) {
		this.world = a.getWorld().getName();
		this.min = new int[] { Math.min(a.getBlockX(), b.getBlockX()), Math.min(a.getBlockY(), b.getBlockY()), Math.min(a.getBlockZ(), b.getBlockZ()) };
		this.max = new int[] { Math.max(a.getBlockX(), b.getBlockX()), Math.max(a.getBlockY(), b.getBlockY()), Math.max(a.getBlockZ(), b.getBlockZ()) };
	}

	public boolean containsLoc(Location l) {
		return l.getWorld() != null && l.getWorld().getName().equals(world)
				&& l.getBlockX() >= min[0] && l.getBlockX() <= max[0]
				&& l.getBlockY() >= min[1] && l.getBlockY() <= max[1]
				&& l.getBlockZ() >= min[2] && l.getBlockZ() <= max[2];
	}

	public ResidencePermissions getPermissions() {
		return perms;
	}
}
