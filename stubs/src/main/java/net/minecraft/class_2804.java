/* Stand-in for Minecraft's DataLayer: a light level per block of a section. */
package net.minecraft;

import java.util.Arrays;

public class class_2804 {
    private final byte[] levels = new byte[4096];

    public class_2804(int level) {
        Arrays.fill(levels, (byte) level);
    }

    public int method_12139(int x, int y, int z) {
        return levels[(y << 8) | (z << 4) | x];
    }
}
