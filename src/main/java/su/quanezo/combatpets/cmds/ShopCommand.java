/*
 * Opens the main shop for a player unless the main config disables the command; in that case only
 * a notice is sent.
 */
package su.quanezo.combatpets.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.quanezo.combatpets.config.Lang;

public class ShopCommand extends CommandBase {

	@Override
	public void perform(CommandSender sender, String[] args) {
		Player player = (Player) sender;
		
		// Reads Shop.DisableCommand from config.yml, as parsed into the current Config, on each
		// call.
		if (plugin.getCM().getCFG().shop_noCmd) {
			player.sendMessage(Lang.Prefix.toMsg() + Lang.Shop_NoCommand.toMsg());
			return;
		}
		
		plugin.getShopManager().openMain(player);
	}

	@Override
	public String getPermission() {
		return "combatpets.shop";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

}
