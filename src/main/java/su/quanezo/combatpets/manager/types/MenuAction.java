package su.quanezo.combatpets.manager.types;

/**
 * What a click on a shop or menu item does. UP_ actions spend one skill point on the stat named
 * after the prefix.
 */
public enum MenuAction {

	NONE,
	BUY_PET,
	OPEN_SHOP,
	INVENTORY,
	EQUIPMENT,
	RIDE,
	RENAME,
	/**
	 * The UP_ suffixes are exactly the four PetStat names.
	 */
	UP_VITALITY,
	UP_STRENGTH,
	UP_DEFENSE,
	UP_DEXTERITY,
	DESPAWN,
	RELEASE,
	R_ACCEPT,
	R_DECLINE;

}
