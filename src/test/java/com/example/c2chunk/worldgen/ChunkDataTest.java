/*
 * Tests how a server tick fills empty chunk sections below the normal floor near a player, how
 * sections are saved, and which light layers come back when none is stored. setUp lowers
 * minWorldHeight to -256 and builds a server whose overworld holds one chunk at 0,0 in its chunk
 * map, with a player at y -200 in the player list, so a tick has deep empty sections near a
 * player. method_12044 reads a flag that a fill sets and method_12008(false) clears, so it shows
 * whether a tick changed the chunk.
 */
package com.example.c2chunk.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.c2chunk.TestGame;
import com.example.c2chunk.config.CubicConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2804;
import net.minecraft.class_2839;
import net.minecraft.class_2852;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3547;
import net.minecraft.class_3560;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChunkDataTest {
    static final class_1923 POS = new class_1923(0, 0);
    CubicConfig config;
    MinecraftServer server;
    class_2839 chunk;

    @BeforeEach
    void setUp() {
        config = TestGame.fresh();
        config.minWorldHeight = -256;
        // This server is never started, so the path is not used.
        server = new MinecraftServer(Path.of("unused"));
        class_3218 level = server.method_30002();
        chunk = new class_2839(POS, level);
        level.chunks.put(POS, chunk);
        server.method_3760().method_14571().add(new class_3222(level, new class_2338(0, -200, 0)));
    }

    private String block(int y) {
        return chunk.method_8320(new class_2338(0, y, 0)).toString();
    }

    /**
     * i & 15 is x, i >> 8 the y offset within the section, and (i >> 4) & 15 is z, covering all
     * 4096 = 16³ blocks. Section -13, for example, spans y -208 to -193.
     */
    private long count(int sectionY, String block) {
        long n = 0;
        for (int i = 0; i < 4096; i++) {
            n += chunk.method_8320(new class_2338(i & 15, sectionY * 16 + (i >> 8), (i >> 4) & 15)).toString().equals(block) ? 1 : 0;
        }
        return n;
    }

    @Test
    void aServerTickFillsEmptySectionsNearThePlayer() {
        // The player's y of -200 lies in section -13. Deepslate appears there and in section -5,
        // while section -4 (y -64 to -49) receives none.
        server.tick();
        assertTrue(chunk.method_12044());
        assertTrue(count(-13, "deepslate") > 0);
        assertTrue(count(-5, "deepslate") > 0);
        assertEquals(0, count(-4, "deepslate"));
        assertTrue(LazySectionManager.isSectionGenerated(server.method_30002(), POS, -21));
    }

    @Test
    void theFloorIsBedrockAndFilledSectionsAreLeftAlone() {
        config.generateBedrockFloor = true;
        config.bedrockFloorY = -256;
        // A single stone in section -13 makes it non-empty, so the tick leaves it alone: 4095 air
        // plus that stone.
        chunk.setBlockState(new class_2338(0, -200, 0), class_2246.field_10340.method_9564(), false);
        server.tick();
        // The floor row at -256 is bedrock, so section -16 holds exactly one full layer of 256
        // bedrock blocks.
        assertEquals("bedrock", block(-256));
        assertEquals(256, count(-16, "bedrock"));
        assertEquals(4095, count(-13, "air"));
        // After the flag is cleared, an air block is placed in the already filled section -16. The
        // next tick keeps that air and does not set the flag, so a filled section is not filled
        // again.
        chunk.method_12008(false);
        chunk.setBlockState(new class_2338(0, -250, 0), class_2246.field_10124.method_9564(), false);
        server.tick();
        assertEquals("air", block(-250));
        assertFalse(chunk.method_12044());
    }

    @Test
    void theSameChunkInTheEndIsFilledOnItsOwn() {
        // The End level uses the same chunk position, yet both chunks are filled, so generated
        // sections are tracked per level.
        class_3218 end = new class_3218(server, new class_2874(false, false, 0, 256, 256));
        class_2839 endChunk = new class_2839(POS, end);
        end.chunks.put(POS, endChunk);
        server.method_3760().method_14571().add(new class_3222(end, new class_2338(0, -200, 0)));
        server.tick();
        assertTrue(chunk.method_12044());
        assertTrue(endChunk.method_12044());
    }

    @Test
    void nothingIsFilledWithLazyLoadingOffOrTheModDisabled() {
        // Lazy loading off stops filling, and so does the mod being off even with lazy loading on;
        // section -13 then stays 4096 air.
        config.enableLazyChunkLoading = false;
        server.tick();
        assertFalse(chunk.method_12044());
        config.enableLazyChunkLoading = true;
        config.enabled = false;
        server.tick();
        assertFalse(chunk.method_12044());
        assertEquals(4096, count(-13, "air"));
    }

    @Test
    void chunksUnloadedAtStopAreFilledAgainWhenLoadedAgain(@TempDir Path world) {
        // Chunk 2,-2 covers x 32 to 47 and z -32 to -17, so the player at 40,-120,-20 stands
        // inside it.
        class_1923 pos = new class_1923(2, -2);
        server = new MinecraftServer(world);
        for (String round : List.of("first", "second")) {
            // The fields are set again in each round because stopping the server restores the
            // active config.
            config.minWorldHeight = -160;
            config.generateBedrockFloor = true;
            config.bedrockFloorY = -144;
            config.verticalViewDistance = 4;
            server.start();
            class_3218 level = server.method_30002();
            chunk = new class_2839(pos, level);
            level.chunks.put(pos, chunk);
            server.method_3760().method_14571().add(new class_3222(level, new class_2338(40, -120, -20)));
            server.tick();
            assertTrue(chunk.method_12044(), round);
            assertEquals("bedrock", block(-144), round);
            assertTrue(count(-5, "deepslate") > 0, round);
            server.stop();
        }
    }

    private List<Integer> savedSections(class_2839 saved) {
        List<Integer> ys = new ArrayList<>();
        // The list is read with tag type 10, so every entry is a compound, and each entry's Y is
        // collected in saved order.
        for (class_2487 section : class_2852.write(null, saved).method_10554("sections", 10)) {
            ys.add(section.method_10571("Y"));
        }
        return ys;
    }

    @Test
    void savingDropsEmptySectionsOutsideTheVanillaRange() {
        // Stone at y 600 puts content in section 37, far above the others.
        chunk.setBlockState(new class_2338(0, 600, 0), class_2246.field_10340.method_9564(), false);
        List<Integer> ys = savedSections(chunk);
        // Of the 26 saved entries, the first is section -4 and the last is 37, so the empty
        // sections from -16 to -5 are not saved.
        assertEquals(List.of(-4, 20, 37), List.of(ys.get(0), ys.get(24), ys.get(25)));
        assertEquals(26, ys.size());
        config.enabled = false;
        // With the mod off, a chunk of the unmodified overworld type saves 24 sections.
        assertEquals(24, savedSections(new class_2839(POS, new class_1937(new class_2874(true, false, -64, 384, 384), false))).size());
    }

    @Test
    void missingLightLayersComeBackFullOrDarkForBlockLight() {
        class_3560 storage = new class_3560();
        class_2804 stored = new class_2804(3);
        // A stored layer is returned as the same object.
        storage.layers.put(5L, stored);
        assertSame(stored, storage.getDataLayer(5L, false));
        // For the missing key 6, class_3560 returns a layer whose every value read is 15, whereas
        // class_3547 returns 0 there. With the mod off the missing layer is null.
        assertEquals(15, storage.getDataLayer(6L, true).method_12139(1, 2, 3));
        assertEquals(15, storage.getDataLayerData(6L).method_12139(0, 0, 0));
        assertEquals(0, new class_3547().getDataLayer(6L, true).method_12139(1, 2, 3));
        config.enabled = false;
        assertNull(storage.getDataLayerData(6L));
    }
}
