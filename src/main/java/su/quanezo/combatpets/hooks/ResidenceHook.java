package su.quanezo.combatpets.hooks;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.protection.ClaimedResidence;

public class ResidenceHook {

	/**
	 * False when either entity stands in a residence whose pvp flag is off. Outside residences, and
	 * in residences that do not set the flag, fighting is allowed.
	 */
	public boolean canFights(LivingEntity e1, LivingEntity e2) {
		return this.isPvpAllowed(e1.getLocation()) && this.isPvpAllowed(e2.getLocation());
	}
	
	private boolean isPvpAllowed(Location loc) {
		ClaimedResidence res = Residence.getInstance().getResidenceManager().getByLoc(loc);
		// The true passed to has() is the value used when the residence does not set the flag.
		return res == null || res.getPermissions().has("pvp", true);
	}
}
