/*
 * Two catch modes, HIT and SHOOT, as plain constants with no behavior.
 */
package su.quanezo.combatpets.manager.types;

public enum PetCatchType {

	HIT, SHOOT;

}
