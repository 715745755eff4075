/* Stand-in for Minecraft's WorldGenerationContext: the generator's bounds within the level's. */
package net.minecraft;

public class class_5868 {
    private final int field_34030;
    private final int field_34031;

    public class_5868(class_2794 generator, class_5539 heightAccessor) {
        this.field_34030 = Math.max(heightAccessor.method_31607(), generator.getMinY());
        this.field_34031 = Math.min(heightAccessor.method_31605(), generator.getGenDepth());
    }

    public int method_30462() {
        return field_34030;
    }

    public int method_30458() {
        return field_34031;
    }
}
