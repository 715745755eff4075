/* Stand-in for Minecraft's Registries keys. */
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<?>> field_41236 = new class_5321<>("worldgen/biome");
}
