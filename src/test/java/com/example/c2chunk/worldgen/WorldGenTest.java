/*
 * Tests the world generation patches on small hand-built inputs. It covers noise filling with a
 * bedrock floor and a taller nether roof, End fluids, the bedrock surface rule, the stone and
 * deepslate blend, aquifer and carver lava, ore height anchors, density gradients, climate
 * sampling, and feature placement under the nether roof. It also checks the shared
 * WorldGenState.CURRENT_MULTIPLIER and a block set predicate. The helpers build a generator from a
 * block, min Y, height, sea level and fluid; a chunk at 0,0 sized by a height accessor; and the
 * sorted set of block names on one 16×16 layer. Most tests finish with the mod off to show the
 * unpatched result.
 */
package com.example.c2chunk.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.c2chunk.TestGame;
import com.example.c2chunk.config.CubicConfig;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2839;
import net.minecraft.class_2874;
import net.minecraft.class_2939;
import net.minecraft.class_3754;
import net.minecraft.class_5284;
import net.minecraft.class_5309;
import net.minecraft.class_5321;
import net.minecraft.class_5444;
import net.minecraft.class_5539;
import net.minecraft.class_5843;
import net.minecraft.class_5857;
import net.minecraft.class_5868;
import net.minecraft.class_5873;
import net.minecraft.class_6350;
import net.minecraft.class_6544;
import net.minecraft.class_6568;
import net.minecraft.class_6650;
import net.minecraft.class_6686;
import net.minecraft.class_6793;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6910;
import net.minecraft.class_6916;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldGenTest {
    static final class_2874 OVERWORLD = new class_2874(true, false, -64, 384, 384);
    static final class_2874 NETHER = new class_2874(false, true, 0, 256, 128);
    static final class_2680 STONE = class_2246.field_10340.method_9564();
    static final class_2680 LAVA = class_2246.field_10164.method_9564();
    CubicConfig config;

    @BeforeEach
    void setUp() {
        config = TestGame.fresh();
    }

    /**
     * The settings are wrapped in a holder under the key "settings", and the generator reads them
     * from there.
     */
    static class_3754 generator(class_2248 defaultBlock, int minY, int height, int seaLevel, class_2248 fluid) {
        class_5284 settings = new class_5284(class_5309.create(minY, height, 1, 2), defaultBlock.method_9564(), fluid.method_9564(), seaLevel);
        return new class_3754(new class_6880<>(settings, new class_5321<>("settings")));
    }

    static class_2839 chunk(class_5539 heightAccessor) {
        return new class_2839(new class_1923(0, 0), heightAccessor);
    }

    /**
     * i & 15 is x and i >> 4 is z. The TreeSet keeps only distinct names, so a result like
     * {"bedrock", "deepslate"} means a mix was found somewhere on the layer.
     */
    static Set<String> layer(class_2791 chunk, int y) {
        Set<String> blocks = new TreeSet<>();
        for (int i = 0; i < 256; i++) {
            blocks.add(chunk.method_8320(new class_2338(i & 15, y, i >> 4)).toString());
        }
        return blocks;
    }

    /**
     * A density point at x and z 0, so only y varies between calls.
     */
    static class_6910.class_6914 at(int y) {
        return new class_6910.class_6914(0, y, 0);
    }

    @Test
    void overworldNoiseGetsABedrockFloorAndADeepWorld() {
        // Only method_31607 is overridden, so the chunk starts at -128 although the generator is
        // built for -64 and a height of 384.
        config.minWorldHeight = -128;
        config.maxWorldHeight = 32;
        class_2839 chunk = chunk(new class_5539() {
            @Override
            public int method_31607() {
                return -128;
            }
        });
        generator(class_2246.field_10340, -64, 384, 63, class_2246.field_10382).fillFromNoise(chunk);
        // Layer -128 is solid bedrock, while -125 mixes bedrock with deepslate, so the floor thins
        // out over its first few layers.
        assertEquals(Set.of("bedrock"), layer(chunk, -128));
        assertEquals(Set.of("bedrock", "deepslate"), layer(chunk, -125));
        assertTrue(layer(chunk, -100).contains("deepslate"));
        class_5284 settings = new class_5284(class_5309.create(-64, 384, 1, 2), STONE, LAVA, 63);
        // The fluid picker always reports lava at level -54. Sampling 128 x positions at y -100
        // yields only cave_air and deepslate, so no lava appears at that depth.
        class_6568 noise = class_6568.forChunk(chunk, null, null, settings, (x, y, z) -> new class_6350.class_6351(-54, LAVA), null);
        Set<String> deep = new TreeSet<>();
        for (int x = 0; x < 1024; x += 8) {
            noise.selectBlock(x, -100, 0);
            deep.add(noise.getInterpolatedState().toString());
        }
        assertEquals(Set.of("cave_air", "deepslate"), deep);
        // With maxWorldHeight 32, y 20 is solid stone and y 40 is all air.
        assertEquals(Set.of("stone"), layer(chunk, 20));
        assertEquals(Set.of("air"), layer(chunk, 40));
    }

    @Test
    void higherNetherGetsARoofNetherrackAndDebris() {
        class_2839 chunk = chunk(new class_1937(NETHER, false));
        // The generator is built for a height of 128, yet the nether chunk gets a full bedrock
        // roof at 320. That roof is mixed with air at 317, has netherrack at 220 and is empty
        // above at 330.
        generator(class_2246.field_10515, 0, 128, 32, class_2246.field_10164).fillFromNoise(chunk);
        assertEquals(Set.of("bedrock"), layer(chunk, 320));
        assertEquals(Set.of("air", "bedrock"), layer(chunk, 317));
        assertEquals(Set.of("netherrack"), layer(chunk, 220));
        assertEquals(Set.of("air"), layer(chunk, 330));
        boolean debris = false;
        // Ancient debris must appear at least once between 225 and 313.
        for (int y = 225; y <= 313; y++) {
            debris |= layer(chunk, y).contains("ancient_debris");
        }
        assertTrue(debris);
    }

    @Test
    void endFluidsBecomeAirAndDisabledNoiseIsVanilla() {
        // The End settings use field_10471 as the default block and a picker that reports lava up
        // to level 100. At y 70 the result is still air.
        class_5284 end = new class_5284(class_5309.create(0, 128, 2, 1), class_2246.field_10471.method_9564(), LAVA, 0);
        class_6568 noise = class_6568.forChunk(chunk(new class_1937(OVERWORLD, false)), null, null, end, (x, y, z) -> new class_6350.class_6351(100, LAVA), null);
        noise.selectBlock(0, 70, 0);
        assertTrue(noise.getInterpolatedState().method_26215());
        // With the mod off, the same selected position gives lava. y -64 lies below these
        // settings' min of 0 and gives null.
        config.enabled = false;
        assertEquals(LAVA, noise.getInterpolatedState());
        noise.selectBlock(0, -64, 0);
        assertNull(noise.getInterpolatedState());
    }

    @Test
    void bedrockSurfaceRuleTurnsToDeepslateAboveTheBottomLayers() {
        class_6686.class_6707 bedrock = new class_6686.class_6707(class_2246.field_9987.method_9564());
        class_6686.class_6694 context = new class_6686.class_6694(chunk(new class_1937(OVERWORLD, false)));
        // In the overworld chunk, the bedrock rule keeps bedrock at -60 but gives deepslate from
        // -59 up.
        class_6686.class_6715 rule = bedrock.apply(context);
        assertEquals("bedrock", rule.tryApply(0, -60, 0).toString());
        assertEquals("deepslate", rule.tryApply(0, -59, 0).toString());
        // In the nether, a rule for STONE gives bedrock at 320 and air at 321, and leaves STONE at
        // 100.
        class_6686.class_6715 nether = new class_6686.class_6707(STONE).apply(new class_6686.class_6694(chunk(new class_1937(NETHER, false))));
        assertEquals("bedrock", nether.tryApply(0, 320, 0).toString());
        assertEquals("air", nether.tryApply(0, 321, 0).toString());
        assertEquals(STONE, nether.tryApply(0, 100, 0));
        config.enabled = false;
        // With the mod off, -59 stays bedrock.
        assertEquals("bedrock", bedrock.apply(context).tryApply(0, -59, 0).toString());
    }

    @Test
    void stoneAndDeepslateBlendAroundZero() {
        class_2839 chunk = chunk(new class_1937(OVERWORLD, false));
        // Filling layer 0 with stone leaves a mix of stone and deepslate, while stone at -20 turns
        // to deepslate and field_28888 at 20 turns to stone. Lava at 30 is not touched.
        for (int i = 0; i < 256; i++) {
            chunk.setBlockState(new class_2338(i & 15, 0, i >> 4), STONE, false);
        }
        chunk.setBlockState(new class_2338(0, -20, 0), STONE, false);
        chunk.setBlockState(new class_2338(0, 20, 0), class_2246.field_28888.method_9564(), false);
        chunk.setBlockState(new class_2338(0, 30, 0), LAVA, false);
        assertEquals(Set.of("deepslate", "stone"), layer(chunk, 0));
        assertEquals("deepslate", chunk.method_8320(new class_2338(0, -20, 0)).toString());
        assertEquals("stone", chunk.method_8320(new class_2338(0, 20, 0)).toString());
        assertEquals(LAVA, chunk.method_8320(new class_2338(0, 30, 0)));
        // With the mod off, field_28888 at 20 keeps its deepslate name.
        config.enabled = false;
        chunk.setBlockState(new class_2338(0, 20, 0), class_2246.field_28888.method_9564(), false);
        assertEquals("deepslate", chunk.method_8320(new class_2338(0, 20, 0)).toString());
    }

    @Test
    void aquiferLavaAboveTheFloorIsReplaced() {
        // The floor sits at -128, and the picker reports lava up to level 1000. Results depend on
        // y: 5 and -30 give water, 70 gives air, and -120 keeps lava.
        config.generateBedrockFloor = true;
        config.bedrockFloorY = -128;
        class_6350 aquifer = new class_6350.class_5832((x, y, z) -> new class_6350.class_6351(1000, LAVA));
        assertEquals("water", aquifer.method_38317(at(5), 0).toString());
        assertEquals("air", aquifer.method_38317(at(70), 0).toString());
        assertEquals("water", aquifer.method_38317(at(-30), 0).toString());
        assertEquals(LAVA, aquifer.method_38317(at(-120), 0));
        // With the mod off, y 5 gives lava again.
        config.enabled = false;
        assertEquals(LAVA, aquifer.method_38317(at(5), 0));
    }

    @Test
    void carversLeaveNoLavaHighUpAndNoNetherCavesUnderTheRoof() {
        class_1937 level = new class_1937(OVERWORLD, false);
        class_2839 chunk = chunk(level);
        class_5873 context = new class_5873(generator(class_2246.field_10340, -64, 384, 63, class_2246.field_10382), level);
        // An aquifer that answers lava everywhere shows what the carver does with the fluid.
        class_6350 lavaEverywhere = (point, density) -> LAVA;
        // At y 0 the carved block becomes cave_air, while at -60 it keeps lava.
        new class_2939().carveBlock(context, null, chunk, new class_2338(0, 0, 0), lavaEverywhere);
        new class_2939().carveBlock(context, null, chunk, new class_2338(0, -60, 0), lavaEverywhere);
        assertEquals("cave_air", chunk.method_8320(new class_2338(0, 0, 0)).toString());
        assertEquals(LAVA, chunk.method_8320(new class_2338(0, -60, 0)));
        class_1937 nether = new class_1937(NETHER, false);
        class_5873 netherContext = new class_5873(generator(class_2246.field_10515, 0, 128, 32, class_2246.field_10164), nether);
        // In the nether, carving at 250 is refused and returns false, while 100 is carved.
        assertFalse(new class_2939().carveBlock(netherContext, null, chunk(nether), new class_2338(0, 250, 0), lavaEverywhere));
        assertTrue(new class_2939().carveBlock(netherContext, null, chunk(nether), new class_2338(0, 100, 0), lavaEverywhere));
        config.enabled = false;
        // With the mod off, y 0 gets lava.
        new class_2939().carveBlock(context, null, chunk, new class_2338(0, 0, 0), lavaEverywhere);
        assertEquals(LAVA, chunk.method_8320(new class_2338(0, 0, 0)));
    }

    @Test
    void oreAnchorsStretchWithTheWorld() {
        // With the floor at -128, anchor -32 resolves to -64 and anchor 0 stays 0. In the nether,
        // 100 becomes 138 and 40 stays 40. With the mod off, -32 resolves unchanged.
        config.minWorldHeight = -128;
        class_5868 deep = new class_5868(generator(class_2246.field_10340, -64, 384, 63, class_2246.field_10382), new class_1937(OVERWORLD, false));
        assertEquals(-64, new class_5843.class_5844(-32).resolveY(deep));
        assertEquals(0, new class_5843.class_5844(0).resolveY(deep));
        class_5868 nether = new class_5868(generator(class_2246.field_10515, 0, 128, 32, class_2246.field_10164), new class_1937(NETHER, false));
        assertEquals(138, new class_5843.class_5844(100).resolveY(nether));
        assertEquals(40, new class_5843.class_5844(40).resolveY(nether));
        config.enabled = false;
        assertEquals(-32, new class_5843.class_5844(-32).resolveY(deep));
    }

    @Test
    void densityGradientsMoveWithTheWorld() {
        config.minWorldHeight = -128;
        // With the floor lowered from -64 to -128, a 0.5 at -116 means -116 is the middle of the
        // -64..-40 range moved down by the same 64, i.e. -128..-104.
        assertEquals(0.0, new class_6916.class_6933(104, 128, 1.0, -1.0).method_40464(at(210)));
        assertEquals(0.5, new class_6916.class_6933(-64, -40, 0.0, 1.0).method_40464(at(-116)));
        // 0.5 at 2040 is the middle of 2032..2048, which is the 240..256 range moved up to end at
        // the 2048 top.
        assertEquals(0.5, new class_6916.class_6933(240, 256, 1.0, 0.0).method_40464(at(2040)));
        // These two results of the full-range gradient are fixed points; 1.15 is compared with a
        // tolerance of 1e-9.
        assertEquals(1.15, new class_6916.class_6933(-64, 320, 1.5, -1.5).method_40464(at(-96)), 1e-9);
        assertEquals(0.8, new class_6916.class_6933(-64, 320, 1.5, -1.5).method_40464(at(-200)));
        config.enabled = false;
        // With the mod off, -116 gives 0.0.
        assertEquals(0.0, new class_6916.class_6933(-64, -40, 0.0, 1.0).method_40464(at(-116)));
    }

    @Test
    void climateIsRewrittenAboveAndBelowTheVanillaRange() {
        class_6544.class_6552 sampler = new class_6544.class_6552();
        // At y 81, the climate sample's comp_114, comp_115 and comp_116 are replaced with 8000,
        // -4000 and 10000.
        class_6544.class_6553 high = sampler.sample(0, 81, 0);
        assertEquals(8000, high.comp_114());
        assertEquals(-4000, high.comp_115());
        assertEquals(10000, high.comp_116());
        // At y -20, the sample is the fixed record (0, 8000, 0, 0, 5000, 0). With
        // enable3DVerticalBiomes on, it becomes (0, -3728, 0, 0, 7663, 0) instead.
        assertEquals(new class_6544.class_6553(0, 8000, 0, 0, 5000, 0), sampler.sample(0, -20, 0));
        config.enable3DVerticalBiomes = true;
        assertEquals(new class_6544.class_6553(0, -3728, 0, 0, 7663, 0), sampler.sample(0, -20, 0));
        // A sample at y 10 is the same with the mod on or off, so this height is left untouched.
        class_6544.class_6553 middle = sampler.sample(3, 10, 4);
        config.enabled = false;
        assertEquals(sampler.sample(3, 10, 4), middle);
    }

    @Test
    void featuresStopUnderTheNetherRoofAndResetTheMultiplier() {
        class_6796 feature = new class_6796(List.of(new class_6793(3)));
        class_5444 nether = new class_5444(new class_1937(NETHER, false));
        // The multiplier starts at 3.0. In the nether, placement at 315 is refused and 314 is
        // allowed, and after these calls the multiplier is back to 1.0.
        WorldGenState.CURRENT_MULTIPLIER.set(3.0);
        assertFalse(feature.placeWithContext(nether, null, new class_2338(0, 315, 0)));
        assertTrue(feature.placeWithContext(nether, null, new class_2338(0, 314, 0)));
        assertEquals(1.0, WorldGenState.CURRENT_MULTIPLIER.get());
        // The overworld has no such roof, so 315 is allowed there, and with the mod off it is
        // allowed in the nether as well.
        assertTrue(feature.placeWithContext(new class_5444(new class_1937(OVERWORLD, false)), null, new class_2338(0, 315, 0)));
        config.enabled = false;
        assertTrue(feature.placeWithContext(nether, null, new class_2338(0, 315, 0)));
    }

    @Test
    void placementCountsScaleWithTheMultiplier() {
        class_5857 repeat = new class_5857() {
            @Override
            public int count(net.minecraft.class_5819 random, class_2338 pos) {
                return 3;
            }
        };
        // At the starting multiplier of 1.0, a count of 3 gives 3 positions.
        assertEquals(3, repeat.getPositions(null, null, new class_2338(0, 0, 0)).count());
        WorldGenState.CURRENT_MULTIPLIER.set(1.5);
        // 3 × 1.5 = 4.5 comes out as 5, both from class_6793 and from the positions produced.
        assertEquals(5, new class_6793(3).count(null, null));
        assertEquals(5, repeat.getPositions(null, null, new class_2338(0, 0, 0)).count());
        // The multiplier is shared state, so it is set back to 1.0 for later tests.
        WorldGenState.CURRENT_MULTIPLIER.set(1.0);
    }

    @Test
    void anyAirMatchesABlockSetThatListsAir() {
        // The set holds only field_10124 under the key "air". While enabled, field_10543 still
        // matches and STONE does not; with the mod off, field_10543 no longer matches.
        class_6650 predicate = new class_6650(new class_6885<>(List.of(new class_6880<>(class_2246.field_10124, new class_5321<>("air")))));
        assertTrue(predicate.test(class_2246.field_10543.method_9564()));
        assertFalse(predicate.test(STONE));
        config.enabled = false;
        assertFalse(predicate.test(class_2246.field_10543.method_9564()));
    }
}
