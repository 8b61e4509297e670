/*
 * Base of the /combatpets sub-commands. Each one takes the plugin from the static instance when
 * constructed, and CommandManager checks playersOnly and the permission before perform.
 */
package su.quanezo.combatpets.cmds;

import org.bukkit.command.CommandSender;

import su.quanezo.combatpets.CombatPets;

public abstract class CommandBase {

	protected CombatPets plugin = CombatPets.getInstance();

	public abstract void perform(CommandSender sender, String[] args);

	public abstract String getPermission();

	public abstract boolean playersOnly();

}
