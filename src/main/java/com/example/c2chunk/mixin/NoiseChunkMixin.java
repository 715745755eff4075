/*
 * Rewrites the states a noise chunk produces while the config is enabled. forChunk records, per
 * thread, whether the generator's default block is field_10515 or field_10471, and the two
 * getInterpolatedState hooks read those flags to choose between the Overworld, Nether and End
 * changes. The HEAD hook short-circuits the target with field_10124 above the top and with a
 * ragged field_9987 floor. The RETURN hook repeats the floor, fills the space between the floor
 * and y -64 using the value-noise helpers, and reshapes the band from y 220 to 320 under
 * higherNether. forChunk must run on the same thread before the state hooks, or the flags describe
 * an earlier chunk.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;
import com.example.c2chunk.worldgen.WorldGenState;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_5284;
import net.minecraft.class_6350;
import net.minecraft.class_6568;
import net.minecraft.class_6748;
import net.minecraft.class_6916;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6568.class)
public class NoiseChunkMixin {
    /**
     * Per-thread flags that stay false until forChunk sets them. They are never both true, and
     * both false selects the Overworld branch.
     */
    private static final ThreadLocal<Boolean> IS_NETHER = ThreadLocal.withInitial(() -> false);
    private static final ThreadLocal<Boolean> IS_END = ThreadLocal.withInitial(() -> false);

    @Inject(method = "forChunk", at = @At("RETURN"))
    private static void cc_onForChunk(class_2791 chunk, class_7138 randomState,
            class_6916.class_7050 beardifier, class_5284 settings, class_6350.class_6565 fluidPicker,
            class_6748 blender, CallbackInfoReturnable<class_6568> cir) {
        if (!CubicConfig.instance.enabled)
            return;
        
        // ACTIVE_SETTINGS is refreshed only when forChunk returned a chunk, but the flags below
        // are set either way.
        class_6568 noiseChunk = cir.getReturnValue();
        if (noiseChunk != null) {
            WorldGenState.ACTIVE_SETTINGS.set(settings.comp_474().method_42368(chunk));
        }
        
        // field_10515 sets IS_NETHER, field_10471 sets IS_END, and any other default block clears
        // both.
        class_2680 defaultBlock = settings.comp_475();
        if (defaultBlock.method_27852(class_2246.field_10515)) {
            IS_NETHER.set(true);
            IS_END.set(false);
        } else if (defaultBlock.method_27852(class_2246.field_10471)) {
            IS_END.set(true);
            IS_NETHER.set(false);
        } else {
            IS_NETHER.set(false);
            IS_END.set(false);
        }
    }

    /**
     * Splits space into 14-block cells and derives one candidate centre per cell from a hash of
     * the cell coordinates, so the same point always gives the same answer. Example: x 20 falls in
     * cellX 1, which covers 14..27, and floorDiv puts x -1 in cell -1, not 0.
     */
    private static boolean isAncientDebris(int x, int y, int z) {
        int cellX = Math.floorDiv(x, 14);
        int cellY = Math.floorDiv(y, 14);
        int cellZ = Math.floorDiv(z, 14);
        
        // One hash feeds everything: the low bits pick the X offset, the bits shifted by 8 and 16
        // pick the Y and Z offsets, and the bits shifted by 24 pick the roll.
        long hash = (cellX * 3129871L) ^ (cellZ * 11687L) ^ (cellY * 99991L);
        hash = (hash ^ (hash >>> 14)) * 0xbf58476d1ce4e5b9L;
        hash = (hash ^ (hash >>> 27)) * 0x94d049bb133111ebL;
        hash = hash ^ (hash >>> 31);
        
        // Offsets are 1..12 along each axis, so the centre stays inside its cell.
        int veinX = cellX * 14 + (int)(Math.abs(hash % 12) + 1);
        int veinY = cellY * 14 + (int)(Math.abs((hash >> 8) % 12) + 1);
        int veinZ = cellZ * 14 + (int)(Math.abs((hash >> 16) % 12) + 1);
        
        int dx = Math.abs(x - veinX);
        int dy = Math.abs(y - veinY);
        int dz = Math.abs(z - veinZ);
        // Manhattan distance to the centre. Only the centre and its six face neighbours can pass,
        // and they share one roll per cell: a roll under 25 yields all seven, a roll of 25..64
        // yields the centre alone.
        int dist = dx + dy + dz;
        
        if (dist <= 1) {
            int roll = (int)Math.abs((hash >> 24) % 100);
            if (dist == 0) return roll < 65;
            if (dist == 1) return roll < 25;
        }
        return false;
    }

    /**
     * Maps a lattice point to 0..0.9999 in steps of 0.0001. The long remainder by 10000 lies in
     * -9999..9999, and abs folds it to 0..9999.
     */
    private static double cc_hash3D(int x, int y, int z) {
        long h = (x * 3129871L) ^ (z * 11687L) ^ (y * 99991L);
        h = (h ^ (h >>> 14)) * 0xbf58476d1ce4e5b9L;
        h = (h ^ (h >>> 27)) * 0x94d049bb133111ebL;
        h = h ^ (h >>> 31);
        return Math.abs(h % 10000L) / 10000.0;
    }

    /**
     * Smooth value noise. The point is scaled down, the eight surrounding lattice corners get
     * cc_hash3D values, and these are blended with smoothstep weights, so the result stays within
     * the corners' range. Example: scale 40 and x 50 give nx 1.25, x0 1 and fx 0.25, which the
     * smoothstep turns into 0.15625.
     */
    private static double cc_noise3D(int x, int y, int z, int scale) {
        double nx = x / (double) scale;
        double ny = y / (double) scale;
        double nz = z / (double) scale;
        // Math.floor rather than a cast, so y -100 at scale 40 gives y0 -3 and fy 0.5 instead of
        // y0 -2 and a negative fraction.
        int x0 = (int) Math.floor(nx);
        int y0 = (int) Math.floor(ny);
        int z0 = (int) Math.floor(nz);
        double fx = nx - x0;
        double fy = ny - y0;
        double fz = nz - z0;
        
        // f*f*(3-2f) keeps 0 at 0 and 1 at 1 with zero slope at both ends, so neighbouring lattice
        // cells meet without creases.
        fx = fx * fx * (3.0 - 2.0 * fx);
        fy = fy * fy * (3.0 - 2.0 * fy);
        fz = fz * fz * (3.0 - 2.0 * fz);
        
        double v000 = cc_hash3D(x0, y0, z0);
        double v100 = cc_hash3D(x0 + 1, y0, z0);
        double v010 = cc_hash3D(x0, y0 + 1, z0);
        double v110 = cc_hash3D(x0 + 1, y0 + 1, z0);
        double v001 = cc_hash3D(x0, y0, z0 + 1);
        double v101 = cc_hash3D(x0 + 1, y0, z0 + 1);
        double v011 = cc_hash3D(x0, y0 + 1, z0 + 1);
        double v111 = cc_hash3D(x0 + 1, y0 + 1, z0 + 1);
        
        // Interpolates along x on four edges, then along y, then along z.
        double i1 = v000 * (1 - fx) + v100 * fx;
        double i2 = v010 * (1 - fx) + v110 * fx;
        double j1 = v001 * (1 - fx) + v101 * fx;
        double j2 = v011 * (1 - fx) + v111 * fx;
        
        double w1 = i1 * (1 - fy) + i2 * fy;
        double w2 = j1 * (1 - fy) + j2 * fy;
        
        return w1 * (1 - fz) + w2 * fz;
    }

    /**
     * Runs before the target computes anything. Each setReturnValue here cancels the target, so
     * its own state is never built for these positions.
     */
    @Inject(method = "getInterpolatedState", at = @At("HEAD"), cancellable = true)
    private void cc_fastLazyHeadInterpolatedState(CallbackInfoReturnable<class_2680> cir) {
        if (!CubicConfig.instance.enabled)
            return;
        class_6568 self = (class_6568) (Object) this;
        int y = self.comp_372();

        if (!IS_NETHER.get() && !IS_END.get()) {
            // 1. Air at and above the configured world top
            if (y >= CubicConfig.instance.maxWorldHeight) {
                cir.setReturnValue(class_2246.field_10124.method_9564());
                return;
            }

            // 2. Bedrock floor with a ragged top up to 4 blocks above the bottom
            int minH = CubicConfig.instance.minWorldHeight;
            // Floor band from minH to minH + 4, based on minWorldHeight rather than bedrockFloorY.
            // minH itself is always field_9987. Above it, a roll of 0..4 keeps field_9987 when
            // dist <= roll: at dist 1 rolls 1..4 pass, at dist 4 only roll 4 does.
            if (y <= minH + 4) {
                if (y == minH) {
                    cir.setReturnValue(class_2246.field_9987.method_9564());
                    return;
                }
                int x = self.comp_371();
                int z = self.comp_373();
                int dist = y - minH;
                
                // Uses the same mixing as the RETURN hook, so both hooks agree on which floor
                // positions become field_9987.
                long hash = (x * 3129871L) ^ (z * 11687L) ^ (y * 99991L);
                hash = (hash ^ (hash >>> 14)) * 0xbf58476d1ce4e5b9L;
                hash = (hash ^ (hash >>> 27)) * 0x94d049bb133111ebL;
                hash = hash ^ (hash >>> 31);
                int roll = (int)Math.abs(hash % 5);
                if (dist <= roll) {
                    cir.setReturnValue(class_2246.field_9987.method_9564());
                    return;
                }
            }
        }

        // Air above the Nether roof
        if (IS_NETHER.get() && y > 320) {
            // Applies whether or not higherNether is set, unlike the RETURN hook's Nether branch.
            cir.setReturnValue(class_2246.field_10124.method_9564());
            return;
        }
    }

    /**
     * Post-processes the returned state: Overworld floor and deep fill, then Nether reshaping,
     * then End fluid removal. The flags exclude each other, so at most one branch applies. Within
     * a branch, a later setReturnValue overrides an earlier one.
     */
    @Inject(method = "getInterpolatedState", at = @At("RETURN"), cancellable = true)
    private void cc_onGetInterpolatedState(CallbackInfoReturnable<class_2680> cir) {
        if (!CubicConfig.instance.enabled)
            return;
        class_6568 self = (class_6568) (Object) this;

        // Overworld: bedrock floor and filling below the vanilla bottom
        if (!IS_NETHER.get() && !IS_END.get()) {
            int y = self.comp_372();
            int minH = CubicConfig.instance.minWorldHeight;
            
            // Bedrock floor at the configured bottom
            if (y <= minH + 4) {
                if (y == minH) {
                    cir.setReturnValue(class_2246.field_9987.method_9564());
                    return;
                }
                int x = self.comp_371();
                int z = self.comp_373();
                int dist = y - minH;
                
                // Compute localized 5-tier randomized step crumbling roll
                long hash = (x * 3129871L) ^ (z * 11687L) ^ (y * 99991L);
                hash = (hash ^ (hash >>> 14)) * 0xbf58476d1ce4e5b9L;
                hash = (hash ^ (hash >>> 27)) * 0x94d049bb133111ebL;
                hash = hash ^ (hash >>> 31);
                int roll = (int)Math.abs(hash % 5);
                if (dist <= roll) {
                    cir.setReturnValue(class_2246.field_9987.method_9564());
                    return;
                }
            }

            // Fill empty space below the vanilla bottom
            if (y < -64 && y > minH + 4) {
                // Only null or method_26215 states are replaced, and solid states from the target
                // stay. Because the band must lie above minH + 4 and below -64, it is empty when
                // minWorldHeight is -69 or higher.
                class_2680 current = cir.getReturnValue();
                if (current == null || current.method_26215()) {
                    int x = self.comp_371();
                    int z = self.comp_373();
                    
                    // Two layers of smooth 3D value noise
                    double n1 = cc_noise3D(x, y, z, 40);
                    // The 500 offset and the different scale make the second layer read different
                    // hash values. The weights sum to 1, so caveNoise stays below 1. Example: n1
                    // 0.2 and n2 0.4 give 0.29, which is under 0.30, so the result is field_10543.
                    double n2 = cc_noise3D(x + 500, y + 500, z + 500, 20);
                    double caveNoise = n1 * 0.55 + n2 * 0.45;
                    
                    if (caveNoise < 0.30) {
                        // Cave air where the noise is low
                        cir.setReturnValue(class_2246.field_10543.method_9564());
                    } else {
                        // Deepslate elsewhere
                        cir.setReturnValue(class_2246.field_28888.method_9564());
                    }
                }
            }
        }

        // Apply Nether adjustments
        if (CubicConfig.instance.higherNether && IS_NETHER.get()) {
            int y = self.comp_372();

            // Applies only under higherNether. y 320 is field_9987; 316..319 is a crumbling roof,
            // where distance 1 passes on rolls 1..4 and distance 4 only on roll 4; 220..315 is a
            // fill; anything above 320 is field_10124.
            if (y == 320) {
                // Bedrock ceiling at y 320
                cir.setReturnValue(class_2246.field_9987.method_9564());
            } else if (y >= 316 && y < 320) {
                int x = self.comp_371();
                int z = self.comp_373();

                // 4-layer stepped crumbling roof logic
                int distance = 320 - y; // 1 to 4
                long hash = (x * 3129871L) ^ (z * 11687L) ^ (y * 99991L);
                hash = (hash ^ (hash >>> 14)) * 0xbf58476d1ce4e5b9L;
                hash = (hash ^ (hash >>> 27)) * 0x94d049bb133111ebL;
                hash = hash ^ (hash >>> 31);
                int roll = (int) Math.abs(hash % 5);
                if (distance <= roll) {
                    cir.setReturnValue(class_2246.field_9987.method_9564());
                }
            } else if (y >= 220 && y < 316) {
                // Netherrack fill and Ancient Debris
                class_2680 current = cir.getReturnValue();
                // Within 220..315, null, method_26215 and field_10164 states become field_10515,
                // and other solid states stay.
                if (current == null || current.method_26215() || current.method_27852(class_2246.field_10164)) {
                    cir.setReturnValue(class_2246.field_10515.method_9564()); // Netherrack
                }
                
                // Runs after the fill and can override any state in 225..313, which leaves a few
                // unchanged blocks at each edge of the filled band.
                if (y >= 225 && y <= 313) {
                    int x = self.comp_371();
                    int z = self.comp_373();
                    if (isAncientDebris(x, y, z)) {
                        cir.setReturnValue(class_2246.field_22109.method_9564()); // Ancient Debris
                    }
                }
            } else if (y > 320) {
                cir.setReturnValue(class_2246.field_10124.method_9564()); // Air
            }
        }

        // Lava and water in the End become air
        if (CubicConfig.instance.higherEnd && IS_END.get()) {
            // Under higherEnd in the End branch, field_10164 and field_10382 become field_10124,
            // and every other state passes through.
            class_2680 state = cir.getReturnValue();
            if (state != null) {
                if (state.method_27852(class_2246.field_10164) || state.method_27852(class_2246.field_10382)) {
                    cir.setReturnValue(class_2246.field_10124.method_9564());
                }
            }
        }
    }
}
