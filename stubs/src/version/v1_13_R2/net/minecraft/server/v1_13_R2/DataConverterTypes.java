// Stand-in for the server's DataConverterTypes (1.13): the data fixer's type references; n is
// the entity type.
package net.minecraft.server.v1_13_R2;

import com.mojang.datafixers.DSL;

public class DataConverterTypes {
	public static final DSL.TypeReference n = () -> "entity";
}
