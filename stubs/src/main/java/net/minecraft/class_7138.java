/* Stand-in for Minecraft's RandomState (nothing here reads it). */
package net.minecraft;

public class class_7138 {
}
