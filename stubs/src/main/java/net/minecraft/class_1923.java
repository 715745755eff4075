/* Stand-in for Minecraft's ChunkPos. */
package net.minecraft;

public record class_1923(int field_9181, int field_9180) {
    public int method_8326() {
        return field_9181 << 4;
    }

    public int method_8328() {
        return field_9180 << 4;
    }
}
