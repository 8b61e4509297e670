/*
 * Four stats that skill points raise, one for each UP_ menu action.
 */
package su.quanezo.combatpets.manager.types;

public enum PetStat {

	VITALITY, STRENGTH, DEFENSE, DEXTERITY;

}
