// Stand-in for the server's PathEntity (a found path). The stand-in finds no paths; the plugin only
// declares fields of this type.
package net.minecraft.server.VERSION;

public class PathEntity {
}
