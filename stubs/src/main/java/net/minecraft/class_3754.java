/* Stand-in for Minecraft's NoiseBasedChunkGenerator: bounds from its settings; fills a chunk from noise. */
package net.minecraft;

public class class_3754 extends class_2794 {
    private final class_6880<class_5284> field_24774;

    public class_3754(class_6880<class_5284> settings) {
        this.field_24774 = settings;
    }

    @Override
    public int getMinY() {
        return field_24774.comp_349().comp_474().comp_173();
    }

    @Override
    public int getGenDepth() {
        return field_24774.comp_349().comp_474().comp_174();
    }

    /** Sets every block of the chunk that the noise makes non-air, as the game's doFill. */
    public void fillFromNoise(class_2791 chunk) {
        class_5284 settings = field_24774.comp_349();
        int seaLevel = settings.comp_479();
        class_6350.class_6351 lava = new class_6350.class_6351(-54, class_2246.field_10164.method_9564());
        class_6350.class_6351 sea = new class_6350.class_6351(seaLevel, settings.comp_476());
        class_6350.class_6565 fluidPicker = (x, y, z) -> y < Math.min(-54, seaLevel) ? lava : sea;
        class_6568 noise = class_6568.forChunk(chunk, new class_7138(), null, settings, fluidPicker, new class_6748());
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        for (int y = chunk.method_31607(); y < chunk.method_31607() + chunk.method_31605(); y++) {
            for (int x = startX; x < startX + 16; x++) {
                for (int z = startZ; z < startZ + 16; z++) {
                    noise.selectBlock(x, y, z);
                    class_2680 state = noise.getInterpolatedState();
                    if (state == null) state = settings.comp_475();
                    // Unlike the game's doFill, this updates no heightmaps, light sources or
                    // post-processing marks, and the fill runs at once rather than as a future.
                    if (!state.method_26215()) chunk.setBlockState(new class_2338(x, y, z), state, false);
                }
            }
        }
    }
}
