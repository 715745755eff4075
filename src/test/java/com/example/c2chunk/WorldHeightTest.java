/*
 * Checks that heights and limits reported by the patched game classes follow CubicConfig at the
 * moment they are read. This covers the dimension type, level, region, chunk, noise settings,
 * generator and generation context, block placing at the top and bottom limits, section lookup
 * outside the section array, End void removal and one game rule. The three dimension types are
 * built once with fixed numbers, yet the same objects report different bounds as a test edits the
 * config. Most tests finish by setting enabled to false and checking that the unmodified result
 * returns.
 */
package com.example.c2chunk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1838;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2839;
import net.minecraft.class_2874;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_5284;
import net.minecraft.class_5309;
import net.minecraft.class_5321;
import net.minecraft.class_5539;
import net.minecraft.class_5868;
import net.minecraft.class_6880;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldHeightTest {
    /**
     * The overworld type is built with min Y -64 and height 384; any other number it reports comes
     * from the config.
     */
    static final class_2874 OVERWORLD = new class_2874(true, false, -64, 384, 384);
    static final class_2874 NETHER = new class_2874(false, true, 0, 256, 128);
    static final class_2874 END = new class_2874(false, false, 0, 256, 256);
    CubicConfig config;

    @BeforeEach
    void setUp() {
        // The returned instance is CubicConfig.instance, so assignments to config below take
        // effect immediately.
        config = TestGame.fresh();
    }

    /** Min Y and height as the dimension type, level, region, chunk and generation context report them. */
    private static int[][] bounds(class_2874 type) {
        // Each of the seven sources is built independently, so one patched class that ignores the
        // config makes assertBounds fail.
        class_1937 level = new class_1937(type, false);
        // The anonymous class_5539 overrides nothing, so the chunk's bounds come from the
        // interface's default methods.
        class_2839 chunk = new class_2839(new class_1923(0, 0), new class_5539() { });
        // Created with the fixed -64 and 384, so the bounds it reports must come from the config.
        class_5309 noise = class_5309.create(-64, 384, 1, 2);
        class_3754 generator = new class_3754(new class_6880<>(new class_5284(noise, class_2246.field_10340.method_9564(),
                class_2246.field_10382.method_9564(), 63), new class_5321<>("overworld")));
        class_5868 context = new class_5868(generator, level);
        // Each row is {min Y, height}, in the order of the Javadoc above.
        return new int[][] {{type.comp_651(), type.comp_652()}, {level.method_31607(), level.method_31605()},
                {new class_3233(level).method_31607(), new class_3233(level).method_31605()},
                {chunk.method_31607(), chunk.method_31605()}, {noise.comp_173(), noise.comp_174()},
                {generator.getMinY(), generator.getGenDepth()}, {context.method_30462(), context.method_30458()}};
    }

    private static void assertBounds(int minY, int height, class_2874 type) {
        // All seven sources must agree on both numbers.
        for (int[] reported : bounds(type)) {
            assertEquals(minY, reported[0]);
            assertEquals(height, reported[1]);
        }
    }

    @Test
    void overworldBuildLimitsFollowTheConfig() {
        // With the defaults, min Y is -64 and the top is 2048, giving a height of 2112 = 2048 -
        // (-64).
        assertBounds(-64, 2112, OVERWORLD);
        assertEquals(2112, OVERWORLD.comp_653());
    }

    @Test
    void buildLimitsFollowTheFloorAndTheOtherDimensions() {
        // A bedrock floor at -128 lowers min Y to -128, so the height grows to 2176 = 2048 + 128.
        config.generateBedrockFloor = true;
        config.bedrockFloorY = -128;
        assertBounds(-128, 2176, OVERWORLD);
        // The nether keeps min Y 0 but reports 640. A level built on the End type reports min Y
        // -256 while higherEnd is on, and 0 after higherEnd is turned off.
        assertEquals(0, NETHER.comp_651());
        assertEquals(640, NETHER.comp_652());
        assertEquals(-256, new class_1937(END, false).method_31607());
        assertEquals(768, END.comp_653());
        config.higherEnd = false;
        assertEquals(0, END.comp_651());
        // Turning the mod off restores the overworld's built-in -64 and 384.
        config.enabled = false;
        assertBounds(-64, 384, OVERWORLD);
    }

    @Test
    void heightAccessorFollowsTheConfigAndInfiniteHeight() {
        // This accessor also relies only on default methods. With the defaults, the top limit of
        // 2048 is itself outside, -64 is inside, and -65 is outside.
        class_5539 accessor = new class_5539() { };
        assertEquals(2048, accessor.getMaxBuildHeight());
        assertTrue(accessor.isOutsideBuildHeight(2048));
        assertFalse(accessor.isOutsideBuildHeight(-64));
        assertTrue(accessor.isOutsideBuildHeight(-65));
        // Infinite height moves min Y to -2000000 and accepts y 100000.
        config.infiniteHeight = true;
        assertEquals(-2000000, accessor.method_31607());
        assertFalse(accessor.isOutsideBuildHeight(100000));
    }

    @Test
    void noiseSettingsAcceptHeightsThatVanillaRefuses() {
        // A height of 4096 is accepted while enabled and throws IllegalStateException once the mod
        // is off.
        assertEquals(4096, class_5309.create(-64, 4096, 1, 2).comp_174());
        config.enabled = false;
        assertThrows(IllegalStateException.class, () -> class_5309.create(-64, 4096, 1, 2));
    }

    @Test
    void blockPlacingIsRefusedOutsideTheLimitsWithAMessage() {
        // The level is built with true; the level built with false in the silent case below shows
        // that this flag decides whether a refusal sends a message.
        class_1657 player = new class_1657(new class_1937(OVERWORLD, true), 0, 0, 0);
        class_1747 item = new class_1747();
        // Clicking the upward face at y 2047 targets 2048, which is outside. The placement is
        // refused with field_5814, and a message naming 2047 is sent with formatting field_1061.
        assertEquals(class_1269.field_5814, item.useOn(new class_1838(player.method_37908(), player, new class_2338(0, 2047, 0), class_2350.field_11036)));
        assertEquals("Height limit for building is 2047", player.lastMessage.getString());
        assertEquals(class_124.field_1061, player.lastMessage.formatting);
        // Clicking the downward face at -64 targets -65, so the depth message names -64.
        assertEquals(class_1269.field_5814, item.useOn(new class_1838(player.method_37908(), player, new class_2338(0, -64, 0), class_2350.field_11033)));
        assertEquals("Depth limit for building is -64", player.lastMessage.getString());
        // Clicking upward at 2046 targets 2047, which is inside, and the placement returns
        // field_5812.
        assertEquals(class_1269.field_5812, item.useOn(new class_1838(player.method_37908(), player, new class_2338(0, 2046, 0), class_2350.field_11036)));
    }

    @Test
    void buildHeightIsTheLevelsOwnInATallerNetherAndAboveALowerFloor() {
        // Lowering maxWorldHeight to 320 does not shrink the nether: y 400 is inside, and the
        // limit stays at 640.
        config.maxWorldHeight = 320;
        assertFalse(new class_1937(NETHER, false).isOutsideBuildHeight(400));
        assertTrue(new class_1937(NETHER, false).isOutsideBuildHeight(640));
        // With the floor at -128, a placement at -100 succeeds and -128 is inside the level.
        config.generateBedrockFloor = true;
        config.bedrockFloorY = -128;
        class_1657 player = new class_1657(new class_1937(OVERWORLD, true), 0, 0, 0);
        assertEquals(class_1269.field_5812, new class_1747().useOn(new class_1838(player.method_37908(), player, new class_2338(0, -100, 0), class_2350.field_11036)));
        assertFalse(player.method_37908().isOutsideBuildHeight(-128));
    }

    @Test
    void serverSidePlacingIsRefusedSilentlyAndDisabledPlacingWorks() {
        // The level is built with false, so the refusal at 2047 leaves lastMessage null, and with
        // the mod off the same placement succeeds.
        class_1657 player = new class_1657(new class_1937(OVERWORLD, false), 0, 0, 0);
        class_1838 context = new class_1838(player.method_37908(), player, new class_2338(0, 2047, 0), class_2350.field_11036);
        assertEquals(class_1269.field_5814, new class_1747().useOn(context));
        assertNull(player.lastMessage);
        config.enabled = false;
        assertEquals(class_1269.field_5812, new class_1747().useOn(context));
    }

    @Test
    void sectionLookupOutsideTheArrayGivesTheFirstOrLastSection() {
        // The section count comes from the overworld level, so last is the index of its top
        // section.
        class_2839 chunk = new class_2839(new class_1923(0, 0), new class_1937(OVERWORLD, false));
        int last = chunk.method_12006().length - 1;
        // Index -1 returns the first section and last + 1 returns the last, while an in-range
        // index is unchanged. With the mod off, -1 throws ArrayIndexOutOfBoundsException.
        assertSame(chunk.method_12006()[0], chunk.getSection(-1));
        assertSame(chunk.method_12006()[last], chunk.getSection(last + 1));
        assertSame(chunk.method_12006()[3], chunk.getSection(3));
        config.enabled = false;
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> chunk.getSection(-1));
    }

    @Test
    void endEntitiesAboveTheVoidLimitStay() {
        // An End entity at y -400 survives under the default End void limit. After the limit is
        // raised to -300 the same entity is removed.
        class_1297 inEnd = new class_1297(new class_1937(END, false), 0, -400, 0);
        inEnd.checkBelowWorld();
        assertFalse(inEnd.method_31481());
        config.endVoidDamageY = -300;
        inEnd.checkBelowWorld();
        assertTrue(inEnd.method_31481());
        // In the overworld the End setting does not apply, and y -200 below the floor of -64
        // removes the entity.
        class_1297 inOverworld = new class_1297(new class_1937(OVERWORLD, false), 0, -200, 0);
        inOverworld.checkBelowWorld();
        assertTrue(inOverworld.method_31481());
        config.enabled = false;
        // With the mod off, an End entity at only -100 is removed.
        class_1297 vanilla = new class_1297(new class_1937(END, false), 0, -100, 0);
        vanilla.checkBelowWorld();
        assertTrue(vanilla.method_31481());
    }

    @Test
    void spawnChunkRadiusIsTwoWhileEnabled() {
        // The stored value of rule field_48374 is 10, but while enabled getInt reports 2. The
        // separately built rule with 7 is reported unchanged.
        class_1928 rules = new class_1928();
        class_1928.class_4313<class_1928.class_4312> other = new class_1928.class_4313<>(7);
        rules.method_20746(class_1928.field_48374).value = 10;
        assertEquals(2, rules.getInt(class_1928.field_48374));
        assertEquals(7, rules.getInt(other));
        config.enabled = false;
        assertEquals(10, rules.getInt(class_1928.field_48374));
    }
}
