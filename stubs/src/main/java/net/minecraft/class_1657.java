/* Stand-in for Minecraft's Player: keeps the last message shown to it. */
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_2561 lastMessage;

    public class_1657(class_1937 level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        lastMessage = message;
    }
}
