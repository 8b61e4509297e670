package su.quanezo.combatpets.config;

import org.bukkit.ChatColor;

/**
 * Messages of messages.yml. Each key's path is its name with '_' read as '.', so Pet_LevelUp is
 * Pet.LevelUp.
 */
public enum Lang {

	Prefix,

	Pet_AlreadyHave,
	Pet_AlreadySpawned,
	Pet_Catched,
	Pet_Dead,
	Pet_Despawned,
	Pet_Disabled,
	Pet_DisabledRegion,
	Pet_DisabledWorld,
	Pet_Escaped,
	Pet_GotNew,
	Pet_LevelUp,
	Pet_Limit,
	Pet_NoActivePet,
	Pet_NoEquipment,
	Pet_NoInventory,
	Pet_NoRide,
	Pet_NotYour,
	Pet_ReviveNoMoney,
	Pet_Rename,
	Pet_NameTooLong,
	Pet_NoPoints,
	Pet_MaxStat,

	Shop_Action_Buy,
	Shop_Action_NoMoney,
	Shop_FullInventory,
	Shop_InvalidShop,
	Shop_NoCommand,
	Shop_NoMain,
	Shop_NoMoney,
	Shop_NoVault,
	Shop_Success,

	State_Active,
	State_Alive,
	State_Dead,
	State_Disabled,
	Action_Active,
	Action_Alive,
	Action_Dead,
	Action_Disabled,

	GUI_Equipment,
	GUI_Inventory,
	GUI_Pets,

	Other_Internal,
	Other_Reload,
	Other_NoPermission,
	Other_PlayersOnly;

	/**
	 * Must be set through setConfig before any toMsg or getCustom call.
	 */
	private static MyConfig config;

	public static void setConfig(MyConfig config) {
		Lang.config = config;
	}

	public String toMsg() {
		// Every '_' becomes '.', so Shop_Action_Buy reads Shop.Action.Buy.
		return getCustom(this.name().replace('_', '.'));
	}

	/**
	 * A path missing from messages.yml gives the path itself, so the gap shows in game.
	 */
	public static String getCustom(String path) {
		// '&' color codes are translated, so messages.yml can write colors as &a and similar.
		return ChatColor.translateAlternateColorCodes('&', config.getConfig().getString(path, path));
	}
}
