/* Stand-in for Minecraft's VerticalAnchor. */
package net.minecraft;

public final class class_5843 {
    /** VerticalAnchor$Absolute: a fixed Y. */
    public record class_5844(int comp_508) {
        public int resolveY(class_5868 context) {
            return comp_508;
        }
    }
}
