/* Stand-in for Minecraft's Blocks: the blocks that the mod names. */
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", true);
    public static final class_2248 field_10543 = new class_2248("cave_air", true);
    public static final class_2248 field_10340 = new class_2248("stone", false);
    public static final class_2248 field_28888 = new class_2248("deepslate", false);
    public static final class_2248 field_9987 = new class_2248("bedrock", false);
    public static final class_2248 field_10515 = new class_2248("netherrack", false);
    public static final class_2248 field_22109 = new class_2248("ancient_debris", false);
    public static final class_2248 field_10471 = new class_2248("end_stone", false);
    public static final class_2248 field_10164 = new class_2248("lava", false);
    public static final class_2248 field_10382 = new class_2248("water", false);
}
