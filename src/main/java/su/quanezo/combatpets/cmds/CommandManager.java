/*
 * Maps each /combatpets sub-command name to its handler and runs that handler after the
 * player-only and permission checks.
 */
package su.quanezo.combatpets.cmds;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;

/**
 * Runs /combatpets: the first argument names the sub-command, and no argument opens the pet list.
 */
public class CommandManager implements CommandExecutor {

	private HashMap<String, CommandBase> commands;

	public CommandManager(CombatPets plugin) {
		this.commands = new HashMap<String, CommandBase>();
		// The empty key is the case with no arguments: /combatpets alone.
		this.commands.put("", new PetsCommand());
		this.commands.put("menu", new MenuCommand(plugin));
		this.commands.put("reload", new ReloadCommand());
		this.commands.put("shop", new ShopCommand());
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only the first argument is lowercased, so "/combatpets RELOAD" finds reload. perform
		// receives the whole args array, with the sub-command name still in args[0].
		CommandBase cmd = this.commands.get(args.length == 0 ? "" : args[0].toLowerCase());
		// Returning false makes Bukkit show the command's usage message for an unknown
		// sub-command.
		if (cmd == null) return false;

		if (cmd.playersOnly() && !(sender instanceof Player)) {
			sender.sendMessage(Lang.Prefix.toMsg() + Lang.Other_PlayersOnly.toMsg());
			return true;
		}
		if (!sender.hasPermission(cmd.getPermission())) {
			sender.sendMessage(Lang.Prefix.toMsg() + Lang.Other_NoPermission.toMsg());
			return true;
		}
		cmd.perform(sender, args);
		return true;
	}
}
