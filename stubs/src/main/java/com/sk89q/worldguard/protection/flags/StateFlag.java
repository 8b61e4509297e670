// Stand-in for WorldGuard's allow/deny flag type.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
	public enum State { ALLOW, DENY }

	private final String name;

	public StateFlag(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
