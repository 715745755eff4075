/* Stand-in for Minecraft's Font (nothing here measures text). */
package net.minecraft;

public class class_327 {
}
