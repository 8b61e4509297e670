/*
 * Two menu kinds, the pet menu and the pet release prompt.
 */
package su.quanezo.combatpets.manager.types;

public enum MenuType {

	PET_MENU, PET_RELEASE;

}
