/* Stand-in for Minecraft's Blender (nothing here reads it). */
package net.minecraft;

public class class_6748 {
}
