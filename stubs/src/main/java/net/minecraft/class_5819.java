/* Stand-in for Minecraft's RandomSource (nothing here draws from it). */
package net.minecraft;

public interface class_5819 {
}
