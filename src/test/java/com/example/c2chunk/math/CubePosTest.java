/*
 * Checks that CubePos round-trips through its packed long form, converts from block and section
 * positions and to class_1923, and has value equality, and that C2ChunkMod.id prefixes the c2chunk
 * namespace.
 */
package com.example.c2chunk.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.example.c2chunk.C2ChunkMod;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_4076;

import org.junit.jupiter.api.Test;

class CubePosTest {
    @Test
    void idUsesTheModNamespace() {
        assertEquals("c2chunk:x", C2ChunkMod.id("x").toString());
    }

    @Test
    void packAndUnpackKeepSignsAndEdges() {
        // The cases sit at the ends of the signed 22-bit range for x and z (±2097152) and the
        // 20-bit range for y (±524288), which together fill 64 bits. They also include -1 in every
        // field and a mixed-sign case.
        int[][] cases = {{-1, -1, -1}, {-2097152, -524288, 2097151}, {2097151, 524287, -2097152}, {5, -70, -9}};
        for (int[] c : cases) {
            CubePos pos = CubePos.fromLong(CubePos.pack(c[0], c[1], c[2]));
            assertEquals(new CubePos(c[0], c[1], c[2]), pos);
            // The instance and static asLong must give the same packed value.
            assertEquals(pos.asLong(), CubePos.asLong(c[0], c[1], c[2]));
        }
    }

    @Test
    void convertsFromBlockAndSectionPositionsAndToChunkPos() {
        // Block coordinates are divided by 16 rounding down: x -1 becomes -1, y -17 becomes -2,
        // and z 15 becomes 0.
        assertEquals(new CubePos(-1, -2, 0), CubePos.fromBlockPos(new class_2338(-1, -17, 15)));
        assertEquals(new CubePos(3, -4, 5), CubePos.fromSectionPos(new class_4076(3, -4, 5)));
        // The chunk position keeps x and z and drops the y of -4.
        assertEquals(new class_1923(3, 5), new CubePos(3, -4, 5).asChunkPos());
    }

    @Test
    void equalPositionsAreEqualAndHashAlike() {
        assertEquals(new CubePos(1, 2, 3), new CubePos(1, 2, 3));
        assertEquals(new CubePos(1, 2, 3).hashCode(), new CubePos(1, 2, 3).hashCode());
        // Swapping y and z must give a different position, so the fields are compared in place.
        assertNotEquals(new CubePos(1, 2, 3), new CubePos(1, 3, 2));
    }
}
