// Stand-in for Bukkit's EquipmentSlot: the hand (or armour slot) an action concerns.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
