/* Stand-in for Minecraft's ChatFormatting. */
package net.minecraft;

public enum class_124 {
    field_1061
}
