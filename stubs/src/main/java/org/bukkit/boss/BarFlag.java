// Stand-in for Bukkit's BarFlag: extra boss bar effects.
package org.bukkit.boss;

public enum BarFlag {
	DARKEN_SKY, PLAY_BOSS_MUSIC, CREATE_FOG
}
