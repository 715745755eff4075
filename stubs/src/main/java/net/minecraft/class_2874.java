/* Stand-in for Minecraft's DimensionType: sky light, ceiling, min Y, height, logical height. */
package net.minecraft;

public record class_2874(boolean comp_642, boolean comp_643, int comp_651, int comp_652, int comp_653) {
}
