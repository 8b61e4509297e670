/*
 * Opens the pet menu inventory for a player's active pet. Players without an active pet get a
 * message instead, and nothing opens when no PET_MENU layout is registered.
 */
package su.quanezo.combatpets.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import su.quanezo.combatpets.CombatPets;
import su.quanezo.combatpets.config.Lang;
import su.quanezo.combatpets.gui.GUI;
import su.quanezo.combatpets.manager.types.MenuType;

public class MenuCommand extends CommandBase {

	private CombatPets plugin;
	
	public MenuCommand(CombatPets plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void perform(CommandSender sender, String[] args) {
		Player player = (Player) sender;
		// Checked first so that getActivePlayerPet below is only reached for a player who has an
		// active pet.
		if (!plugin.getPetManager().hasActivePet(player)) {
			player.sendMessage(Lang.Prefix.toMsg() + Lang.Pet_NoActivePet.toMsg());
			return;
		}
		LivingEntity livingEntity = plugin.getPetManager().getActivePlayerPet(player);
		// When no PET_MENU is configured, the command ends silently after the active-pet check has
		// already passed.
		if (plugin.getGUIManager().getGUIByType(MenuType.PET_MENU) == null) return;

		// Opens a fresh copy of the configured pet menu
		player.openInventory(new GUI(plugin.getGUIManager().getGUIByType(MenuType.PET_MENU)).build(livingEntity));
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
