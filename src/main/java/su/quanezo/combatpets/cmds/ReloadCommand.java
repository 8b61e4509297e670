/*
 * An admin command that reloads through the plugin reference inherited from CommandBase, then
 * confirms with the reload message to any sender, including the console.
 */
package su.quanezo.combatpets.cmds;

import org.bukkit.command.CommandSender;

import su.quanezo.combatpets.config.Lang;

public class ReloadCommand extends CommandBase {

	@Override
	public void perform(CommandSender sender, String[] args) {
		plugin.rel();
		sender.sendMessage(Lang.Prefix.toMsg() + Lang.Other_Reload.toMsg());
	}

	@Override
	public String getPermission() {
		return "combatpets.admin";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

}
