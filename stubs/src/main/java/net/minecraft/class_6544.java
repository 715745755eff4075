/* Stand-in for Minecraft's Climate: a sampler giving a target point per quart position. */
package net.minecraft;

public final class class_6544 {
    /** Temperature, humidity, continentalness, erosion, depth, weirdness. */
    public record class_6553(long comp_112, long comp_113, long comp_114, long comp_115, long comp_116, long comp_117) {
    }

    public static class class_6552 {
        public class_6553 sample(int x, int y, int z) {
            // Depth grows by 10000 per 128 blocks below y 64; the others vary slowly across x and z.
            long depth = (64 - y * 4) * 10000L / 128;
            return new class_6553(x * 10L, z * 10L, (x + z) * 5L, (x - z) * 5L, depth, 0L);
        }
    }
}
