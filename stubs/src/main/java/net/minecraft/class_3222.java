/* Stand-in for Minecraft's ServerPlayer. */
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 level, class_2338 pos) {
        super(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }
}
