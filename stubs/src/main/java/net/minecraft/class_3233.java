/* Stand-in for Minecraft's WorldGenRegion: the bounds of its level's dimension type. */
package net.minecraft;

public class class_3233 implements class_5539 {
    private final class_1937 level;

    public class_3233(class_1937 level) {
        this.level = level;
    }

    public class_2874 method_8597() {
        return level.method_8597();
    }

    @Override
    public int method_31607() {
        return method_8597().comp_651();
    }

    @Override
    public int method_31605() {
        return method_8597().comp_652();
    }
}
