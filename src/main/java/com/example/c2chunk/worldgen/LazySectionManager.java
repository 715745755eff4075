/*
 * Fills chunk sections near players after the fact and remembers which section Y values were
 * handled for each level and chunk position. Each call to tickPlayerProximity scans a square of
 * chunks around the player and, for every section within the vertical distance not yet recorded,
 * calls generateSubchunkSection. That method records the section even when it is out of range or
 * left unchanged, so each section is processed once until clearChunk drops the chunk's record. The
 * shared map is concurrent, and per-chunk sets are concurrent key sets.
 */
package com.example.c2chunk.worldgen;

import com.example.c2chunk.config.CubicConfig;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_2826;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4076;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lazy Section Manager.
 * Generates 16x16x16 sections of loaded chunks only when they are near a player,
 * filling empty sections directly into existing chunks.
 */
public class LazySectionManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("C2Chunk-LazySection");
    
    // Tracking which sections (by section Y) are already generated for a chunk of a level, so the
    // same chunk position in another dimension is tracked on its own
    private static final Map<LevelChunk, Set<Integer>> GENERATED_SECTIONS = new ConcurrentHashMap<>();

    /**
     * Record equality covers both components, so the same chunk position in two levels maps to two
     * separate entries.
     */
    private record LevelChunk(class_3218 level, class_1923 chunkPos) {
    }

    /**
     * Gives false both for chunks never seen and for chunks removed by clearChunk.
     */
    public static boolean isSectionGenerated(class_3218 level, class_1923 chunkPos, int sectionY) {
        Set<Integer> sections = GENERATED_SECTIONS.get(new LevelChunk(level, chunkPos));
        return sections != null && sections.contains(sectionY);
    }

    public static void markSectionGenerated(class_3218 level, class_1923 chunkPos, int sectionY) {
        // computeIfAbsent creates the set atomically on first use; adding a Y already present
        // changes nothing.
        GENERATED_SECTIONS.computeIfAbsent(new LevelChunk(level, chunkPos), k -> ConcurrentHashMap.newKeySet()).add(sectionY);
    }

    public static void clearChunk(class_3218 level, class_1923 chunkPos) {
        // Once removed, every section of this chunk counts as ungenerated, and the next proximity
        // tick passes them all to generateSubchunkSection again.
        GENERATED_SECTIONS.remove(new LevelChunk(level, chunkPos));
    }

    /**
     * Always true when the feature is off. Math.floor runs before the int cast so negative heights
     * round down: playerY -0.5 becomes -1, while a plain cast would give 0.
     */
    public static boolean shouldGenerateSection(class_1923 chunkPos, int sectionY, double playerY, int verticalViewDistance) {
        if (!CubicConfig.instance.enabled || !CubicConfig.instance.enableLazyChunkLoading) return true;
        
        int playerSectionY = class_4076.method_18675((int) Math.floor(playerY));
        return Math.abs(sectionY - playerSectionY) <= verticalViewDistance;
    }

    /**
     * Generate missing sections around the player.
     */
    public static void tickPlayerProximity(class_3222 player) {
        if (!CubicConfig.instance.enabled || !CubicConfig.instance.enableLazyChunkLoading) return;

        class_3218 level = player.method_51469();
        class_2338 playerPos = player.method_24515();
        int playerChunkX = class_4076.method_18675(playerPos.method_10263());
        int playerChunkZ = class_4076.method_18675(playerPos.method_10260());
        int playerSectionY = class_4076.method_18675(playerPos.method_10264());

        int vDist = CubicConfig.instance.verticalViewDistance;
        // The scan covers (2*hDist+1)^2 chunks and 2*vDist+1 sections each; hDist 10 and vDist 4
        // mean 441 chunks and 3969 section checks per call.
        int hDist = level.method_8503().method_3760().method_14568();

        // We iterate through chunks in horizontal view distance
        for (int dx = -hDist; dx <= hDist; dx++) {
            for (int dz = -hDist; dz <= hDist; dz++) {
                int chunkX = playerChunkX + dx;
                int chunkZ = playerChunkZ + dz;
                class_1923 chunkPos = new class_1923(chunkX, chunkZ);
                
                // The final false argument and the null check let chunks without a result at that
                // status be skipped.
                class_2791 chunk = level.method_8402(chunkX, chunkZ, class_2806.field_12803, false);
                if (chunk == null) continue;

                // Vertical view distance: Generate sections around player
                for (int sy = playerSectionY - vDist; sy <= playerSectionY + vDist; sy++) {
                    if (!isSectionGenerated(level, chunkPos, sy)) {
                        generateSubchunkSection(level, chunk, chunkPos, sy);
                    }
                }
            }
        }
    }

    /**
     * Build bounds are inclusive of the top value: with min Y -128 and height 448, maxBuildY is
     * 320, so section 19 (304..319) is processed and section 20 (320..335) is only recorded.
     */
    public static void generateSubchunkSection(class_3218 level, class_2791 chunk, class_1923 chunkPos, int sectionY) {
        int minBuildY = level.method_31607();
        int maxBuildY = level.method_31607() + level.method_31605();
        int blockMinY = sectionY * 16;
        int blockMaxY = blockMinY + 15;

        if (blockMinY < minBuildY || blockMaxY > maxBuildY) {
            markSectionGenerated(level, chunkPos, sectionY);
            return;
        }

        // The index comes from the chunk's own mapping of Y to section slot; an index outside the
        // array leaves the chunk untouched, but the section is still recorded below.
        int sectionIndex = chunk.method_31602(blockMinY);
        class_2826[] sections = chunk.method_12006();
        if (sectionIndex >= 0 && sectionIndex < sections.length) {
            class_2826 section = sections[sectionIndex];
            // A new section is stored back into the chunk's array so later reads of the chunk see
            // it.
            if (section == null) {
                section = new class_2826(level.method_30349().method_30530(class_7924.field_41236));
                sections[sectionIndex] = section;
            }
            
            // Only sections passing this check are written and flag the chunk; any other section
            // is only recorded.
            if (section.method_38292()) {
                boolean generateBedrock = CubicConfig.instance.generateBedrockFloor;
                int bedrockY = CubicConfig.instance.bedrockFloorY;

                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        for (int y = 0; y < 16; y++) {
                            int worldY = blockMinY + y;

                            // Bedrock rule
                            if (generateBedrock && worldY <= bedrockY) {
                                section.method_16675(x, y, z, class_2246.field_9987.method_9564());
                                continue;
                            }

                            // Only fill blocks BELOW Y=-64.
                            if (worldY < -64) {
                                // Cheap integer-based 3D noise at two scales
                                double n1 = cc_noise3D(chunkPos.method_8326() + x, worldY, chunkPos.method_8328() + z, 32);
                                // Shifting all coordinates by 500 makes the second sample read
                                // other lattice cells than the first.
                                double n2 = cc_noise3D(chunkPos.method_8326() + x + 500, worldY + 500, chunkPos.method_8328() + z + 500, 16);
                                
                                // Combined low-frequency "Cave-ish" or "Rock-ish" pattern
                                double caveNoise = (n1 * 0.6) + (n2 * 0.4);

                                // Only place deepslate where noise reaches the threshold
                                if (caveNoise >= 0.32) {
                                     section.method_16675(x, y, z, class_2246.field_28888.method_9564());
                                }
                            }
                        }
                    }
                }
                
                // Mark chunk as needing a save
                chunk.method_12008(true);
            }
        }
        // Recording happens on every path that reaches here, so one call settles this section.
        markSectionGenerated(level, chunkPos, sectionY);
    }

    // --- Integer Noise 3D (Lattice-based) ---
    private static double cc_hash3D(int x, int y, int z) {
        // A fixed mix of multiply, shift and xor; the remainder lies strictly between -10000 and
        // 10000, so Math.abs is exact and the result falls in [0, 0.9999].
        long h = (x * 3129871L) ^ (z * 11687L) ^ (y * 99991L);
        h = (h ^ (h >>> 14)) * -4658895280553007687L;
        h = (h ^ (h >>> 27)) * -7723592293110705685L;
        h ^= h >>> 31;
        return Math.abs(h % 10000L) / 10000.0;
    }

    /**
     * Value noise: hashes the eight lattice corners around the scaled point and blends them
     * trilinearly, so results stay in [0, 1) and change smoothly with distance. Example: x 40 at
     * scale 32 gives nx 1.25, x0 1 and fx 0.25.
     */
    private static double cc_noise3D(int x, int y, int z, int scale) {
        double nx = (double)x / scale;
        double ny = (double)y / scale;
        double nz = (double)z / scale;
        
        // Math.floor keeps negative inputs in the correct cell: x -10 at scale 32 gives nx
        // -0.3125, x0 -1 and fx 0.6875, where a cast would give cell 0.
        int x0 = (int)Math.floor(nx);
        int y0 = (int)Math.floor(ny);
        int z0 = (int)Math.floor(nz);
        
        double fx = nx - x0;
        double fy = ny - y0;
        double fz = nz - z0;
        
        // Smoothstep 3t²-2t³ flattens the weight at cell edges; fx 0.25 becomes 0.15625, so
        // gradients meet without visible creases.
        fx = fx * fx * (3 - 2 * fx);
        fy = fy * fy * (3 - 2 * fy);
        fz = fz * fz * (3 - 2 * fz);

        double v000 = cc_hash3D(x0, y0, z0);
        double v100 = cc_hash3D(x0 + 1, y0, z0);
        double v010 = cc_hash3D(x0, y0 + 1, z0);
        double v110 = cc_hash3D(x0 + 1, y0 + 1, z0);
        double v001 = cc_hash3D(x0, y0, z0 + 1);
        double v101 = cc_hash3D(x0 + 1, y0, z0 + 1);
        double v011 = cc_hash3D(x0, y0 + 1, z0 + 1);
        double v111 = cc_hash3D(x0 + 1, y0 + 1, z0 + 1);

        // Blending runs along x first, then y, then z; each stage halves the corner count from
        // eight to four, two and one.
        double yLowZLow = v000 * (1 - fx) + v100 * fx;
        double yHighZLow = v010 * (1 - fx) + v110 * fx;
        double yLowZHigh = v001 * (1 - fx) + v101 * fx;
        double yHighZHigh = v011 * (1 - fx) + v111 * fx;

        double zLow = yLowZLow * (1 - fy) + yHighZLow * fy;
        double zHigh = yLowZHigh * (1 - fy) + yHighZHigh * fy;

        return zLow * (1 - fz) + zHigh * fz;
    }
}
