// Stand-in for a MythicMobs mob type, known by its internal name (its key in the mob files).
package io.lumine.xikage.mythicmobs.mobs;

public class MythicMob {
	private final String internalName;

	public MythicMob(String internalName) {
		this.internalName = internalName;
	}

	public String getInternalName() {
		return internalName;
	}
}
