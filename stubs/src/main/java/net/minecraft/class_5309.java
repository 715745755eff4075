/* Stand-in for Minecraft's NoiseSettings: min Y, height and the cell sizes, checked by guardY. */
package net.minecraft;

import com.mojang.serialization.DataResult;

public record class_5309(int comp_173, int comp_174, int comp_178, int comp_179) {
    private static final int MAX_Y = 2031;

    public static class_5309 create(int minY, int height, int horizontalSize, int verticalSize) {
        return guardY(new class_5309(minY, height, horizontalSize, verticalSize)).getOrThrow();
    }

    private static DataResult<class_5309> guardY(class_5309 settings) {
        if (settings.comp_173() + settings.comp_174() > MAX_Y + 1) {
            return DataResult.error(() -> "min_y + height cannot be higher than: " + (MAX_Y + 1));
        } else if (settings.comp_174() % 16 != 0) {
            return DataResult.error(() -> "height has to be a multiple of 16");
        } else if (settings.comp_173() % 16 != 0) {
            return DataResult.error(() -> "min_y has to be a multiple of 16");
        }
        return DataResult.success(settings);
    }

    public class_5309 method_42368(class_5539 heightAccessor) {
        int minY = Math.max(comp_173(), heightAccessor.method_31607());
        int top = Math.min(comp_173() + comp_174(), heightAccessor.getMaxBuildHeight());
        return new class_5309(minY, top - minY, comp_178(), comp_179());
    }
}
