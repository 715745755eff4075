/* Stand-in for Minecraft's NoiseChunk: solid (null) below the surface, the picked fluid or air above. */
package net.minecraft;

public class class_6568 implements class_6910.class_6912 {
    private static final int SURFACE = 64;
    private final class_6350.class_6565 fluidPicker;
    private int x;
    private int y;
    private int z;

    private class_6568(class_6350.class_6565 fluidPicker) {
        this.fluidPicker = fluidPicker;
    }

    /**
     * Keeps only the fluid picker; the game's NoiseChunk builds its noise from the rest.
     */
    public static class_6568 forChunk(class_2791 chunk, class_7138 randomState, class_6916.class_7050 beardifier,
            class_5284 settings, class_6350.class_6565 fluidPicker, class_6748 blender) {
        return new class_6568(fluidPicker);
    }

    public void selectBlock(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Solid below a fixed y 64 instead of noise.
     */
    public class_2680 getInterpolatedState() {
        if (y < SURFACE) return null;
        class_6350.class_6351 fluid = fluidPicker.computeFluid(x, y, z);
        return y < fluid.fluidLevel ? fluid.fluidType : class_2246.field_10124.method_9564();
    }

    @Override
    public int comp_371() {
        return x;
    }

    @Override
    public int comp_372() {
        return y;
    }

    @Override
    public int comp_373() {
        return z;
    }
}
