/*
 * The no-argument sub-command: it opens page 1 of the sender's pet list. The cast to Player relies
 * on playersOnly() returning true, which CommandManager checks before perform.
 */
package su.quanezo.combatpets.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PetsCommand extends CommandBase {

	@Override
	public void perform(CommandSender sender, String[] args) {
		plugin.getPlayerManager().openPets((Player) sender, 1);
	}

	@Override
	public String getPermission() {
		return "combatpets.user";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

}
