/* Stand-in for Minecraft's PlacementContext. */
package net.minecraft;

public class class_5444 {
    private final class_5539 level;

    public class_5444(class_5539 level) {
        this.level = level;
    }

    public class_5539 method_34383() {
        return level;
    }
}
