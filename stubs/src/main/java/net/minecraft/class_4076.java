/* Stand-in for Minecraft's SectionPos. */
package net.minecraft;

/**
 * Unlike the game's SectionPos, this has no equals or hashCode.
 */
public class class_4076 {
    private final int x;
    private final int y;
    private final int z;

    public class_4076(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static int method_18675(int blockCoord) {
        return blockCoord >> 4;
    }

    public int method_18674() {
        return x;
    }

    public int method_18683() {
        return y;
    }

    public int method_18687() {
        return z;
    }
}
