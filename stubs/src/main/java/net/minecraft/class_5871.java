/* Stand-in for Minecraft's CarverConfiguration (nothing here reads it). */
package net.minecraft;

public class class_5871 {
}
