/*
 * Four pet attributes: health, damage, defense and speed, with no behavior attached.
 */
package su.quanezo.combatpets.manager.types;

public enum PetAttribute {

	HEALTH, DAMAGE, DEFENSE, SPEED;

}
