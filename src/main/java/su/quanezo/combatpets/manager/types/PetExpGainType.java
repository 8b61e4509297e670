/*
 * Two ways a pet gains experience: on a hit or on a kill.
 */
package su.quanezo.combatpets.manager.types;

public enum PetExpGainType {

	HIT, KILL;

}
