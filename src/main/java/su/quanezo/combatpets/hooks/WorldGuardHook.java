package su.quanezo.combatpets.hooks;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import su.quanezo.combatpets.CombatPets;

public class WorldGuardHook {

	private CombatPets plugin;
	private WorldGuardPlugin wg;

	public WorldGuardHook(CombatPets plugin) {
		this.plugin = plugin;
		// The cast holds because HookManager builds this only when the WorldGuard plugin is
		// enabled.
		this.wg = (WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard");
	}
	
	/**
	 * False when a region at either entity's location denies the PVP flag. Where no region sets
	 * the flag, fighting is allowed.
	 */
	public boolean canFights(LivingEntity e1, LivingEntity e2) {
		// Both locations are checked, so a pet outside a no-PVP region still cannot hit a target
		// inside one.
		return this.isPvpAllowed(e1.getLocation()) && this.isPvpAllowed(e2.getLocation());
	}
	
	/**
	 * True when the player stands in a region whose id is listed in DisabledInRegions. Region ids
	 * are compared ignoring case.
	 */
	public boolean isInBadRegion(Player p) {
		ApplicableRegionSet set = this.getRegions(p.getLocation());
		if (set == null) return false;
		for (ProtectedRegion region : set) {
			// off_regions is read on every call, so a reload takes effect at once.
			for (String id : plugin.getCM().getCFG().off_regions) {
				if (region.getId().equalsIgnoreCase(id)) return true;
			}
		}
		return false;
	}
	
	private boolean isPvpAllowed(Location loc) {
		ApplicableRegionSet set = this.getRegions(loc);
		// Only an explicit DENY blocks the fight. ALLOW or no value lets it go on.
		return set == null || set.queryState(null, DefaultFlag.PVP) != StateFlag.State.DENY;
	}
	
	// Null when WorldGuard keeps no regions for that world.
	private ApplicableRegionSet getRegions(Location loc) {
		RegionManager rm = this.wg.getRegionManager(loc.getWorld());
		if (rm == null) return null;
		return rm.getApplicableRegions(loc);
	}
}
