/*
 * Lists six constants: four armor slots plus the main and off hand.
 */
package su.quanezo.combatpets.manager.types;

public enum EquipmentType {

	HELMET, CHESTPLATE, LEGGINGS, BOOTS, MAINHAND, OFFHAND;

}
