// Stand-in for the server's SoundEffect: a sound (nothing plays it here).
package net.minecraft.server.VERSION;

public class SoundEffect {
}
