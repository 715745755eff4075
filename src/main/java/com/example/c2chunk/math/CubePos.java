/*
 * Immutable cube coordinate in units of 16 blocks, with conversions from block and section
 * positions. pack stores it in one long: x in bits 0–21, z in bits 22–43 and y in bits 44–63.
 * getX, getZ and getY read those fields back with sign.
 */
package com.example.c2chunk.math;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_4076;

public final class CubePos {
    public final int x;
    public final int y;
    public final int z;

    public CubePos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static CubePos fromLong(long packed) {
        return new CubePos(getX(packed), getY(packed), getZ(packed));
    }

    public static CubePos fromBlockPos(class_2338 pos) {
        // An arithmetic shift by 4 floors toward negative infinity: block -1 gives cube -1 and
        // block 17 gives cube 1.
        return new CubePos(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4);
    }

    public static CubePos fromSectionPos(class_4076 pos) {
        return new CubePos(pos.method_18674(), pos.method_18683(), pos.method_18687());
    }

    public long asLong() {
        return pack(this.x, this.y, this.z);
    }

    public static long asLong(int x, int y, int z) {
        return pack(x, y, z);
    }

    // 22 bits x, 22 bits z, 20 bits y
    public static long pack(int x, int y, int z) {
        long key = 0;
        // The masks keep the low bits only, so x and z round-trip only within -2097152..2097151
        // and y within -524288..524287; values outside these ranges wrap.
        key |= (long) x & 0x3FFFFFL;
        key |= ((long) z & 0x3FFFFFL) << 22;
        key |= ((long) y & 0xFFFFFL) << 44;
        return key;
    }

    public static int getX(long packed) {
        // Shifting left 42 then arithmetically right 42 sign-extends the low 22 bits; x = -1 packs
        // as 0x3FFFFF and reads back as -1.
        return (int) (packed << 42 >> 42);
    }

    public static int getZ(long packed) {
        // Bits 22–43 are moved to the top and then brought down with sign extension.
        return (int) (packed << 20 >> 42);
    }

    public static int getY(long packed) {
        // y fills the top 20 bits, so one arithmetic shift restores it with its sign.
        return (int) (packed >> 44);
    }

    public class_1923 asChunkPos() {
        // The y coordinate is dropped.
        return new class_1923(this.x, this.z);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CubePos cubePos = (CubePos) o;
        return x == cubePos.x && y == cubePos.y && z == cubePos.z;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal positions hash alike.
        int result = x;
        result = 31 * result + y;
        result = 31 * result + z;
        return result;
    }

    @Override
    public String toString() {
        return "CubePos[" + x + ", " + y + ", " + z + "]";
    }
}
