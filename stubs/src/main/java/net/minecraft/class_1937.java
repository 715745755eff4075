/* Stand-in for Minecraft's Level: a dimension type and a side; its bounds are the dimension's. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_5539 {
    private final class_2874 dimension;
    private final boolean client;

    public class_1937(class_2874 dimension, boolean client) {
        this.dimension = dimension;
        this.client = client;
    }

    public class_2874 method_8597() {
        return dimension;
    }

    public boolean method_8608() {
        return client;
    }

    public MinecraftServer method_8503() {
        return null;
    }

    @Override
    public int method_31607() {
        return dimension.comp_651();
    }

    @Override
    public int method_31605() {
        return dimension.comp_652();
    }
}
