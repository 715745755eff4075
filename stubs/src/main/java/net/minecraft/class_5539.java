/* Stand-in for Minecraft's LevelHeightAccessor; the defaults are the vanilla overworld's bounds. */
package net.minecraft;

public interface class_5539 {
    default int method_31607() {
        return -64;
    }

    default int method_31605() {
        return 384;
    }

    default int getMaxBuildHeight() {
        return method_31607() + method_31605();
    }

    default boolean isOutsideBuildHeight(int y) {
        return y < method_31607() || y >= getMaxBuildHeight();
    }
}
