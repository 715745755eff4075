/* Stand-in for Minecraft's BlockItem: placing always succeeds here. */
package net.minecraft;

public class class_1747 {
    public class_1269 useOn(class_1838 context) {
        return class_1269.field_5812;
    }
}
