/* Stand-in for Minecraft's BlockLightSectionStorage: the block-light layers by section. */
package net.minecraft;

public class class_3547 extends class_3560 {
}
