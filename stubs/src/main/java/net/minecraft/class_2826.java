/* Stand-in for Minecraft's LevelChunkSection: 16x16x16 block states (null is air). */
package net.minecraft;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];
    private int nonEmpty;

    /**
     * Ignores the biome registry, from which the game's section builds its biome palette.
     */
    public class_2826(class_2378<?> biomes) {
    }

    public boolean method_38292() {
        return nonEmpty == 0;
    }

    public class_2680 method_16675(int x, int y, int z, class_2680 state) {
        int index = (y << 8) | (z << 4) | x;
        class_2680 old = method_12254(x, y, z);
        if (!old.method_26215()) nonEmpty--;
        if (!state.method_26215()) nonEmpty++;
        states[index] = state;
        return old;
    }

    public class_2680 method_12254(int x, int y, int z) {
        class_2680 state = states[(y << 8) | (z << 4) | x];
        return state == null ? class_2246.field_10124.method_9564() : state;
    }
}
