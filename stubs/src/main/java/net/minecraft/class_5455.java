/* Stand-in for Minecraft's RegistryAccess. */
package net.minecraft;

public class class_5455 {
    public class_2378<?> method_30530(class_5321<? extends class_2378<?>> key) {
        return new class_2378<>();
    }
}
