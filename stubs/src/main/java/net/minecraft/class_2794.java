/* Stand-in for Minecraft's ChunkGenerator. */
package net.minecraft;

public abstract class class_2794 {
    public int getMinY() {
        return 0;
    }

    public int getGenDepth() {
        return 384;
    }
}
