/* Stand-in for Minecraft's ChunkSerializer: a section list with each section's Y and non-air blocks. */
package net.minecraft;

public class class_2852 {
    public static class_2487 write(class_3218 level, class_2791 chunk) {
        class_2499 sections = new class_2499();
        class_2826[] array = chunk.method_12006();
        int minSection = chunk.method_31607() >> 4;
        for (int i = 0; i < array.length; i++) {
            class_2487 blockStates = new class_2487();
            for (int index = 0; index < 4096; index++) {
                class_2680 state = array[i].method_12254(index & 15, index >> 8, (index >> 4) & 15);
                // Keys blocks by index with their names, not the game's palette and packed data.
                if (!state.method_26215()) blockStates.method_10566(String.valueOf(index), state.toString());
            }
            class_2487 section = new class_2487();
            section.method_10566("Y", minSection + i);
            section.method_10566("block_states", blockStates);
            sections.add(section);
        }
        class_2487 tag = new class_2487();
        tag.method_10566("sections", sections);
        return tag;
    }
}
