/* Stand-in for Minecraft's Entity: a position in a level; removed when it falls into the void. */
package net.minecraft;

public class class_1297 {
    private final class_1937 level;
    /**
     * Position is fixed; Minecraft's Entity moves and updates its coordinates.
     */
    private final double x;
    private final double y;
    private final double z;
    private boolean removed;

    public class_1297(class_1937 level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1937 method_37908() {
        return level;
    }

    public double method_23318() {
        return y;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void checkBelowWorld() {
        if (y < level.method_31607() - 64) removed = true;
    }

    public boolean method_31481() {
        return removed;
    }
}
