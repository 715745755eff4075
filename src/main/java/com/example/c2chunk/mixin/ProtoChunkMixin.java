/*
 * Rewrites the state argument of setBlockState before the target sees it. field_10340 and
 * field_28888 are re-chosen by height, so the two form one band that changes gradually around y 0.
 * Any other state, or any state while the config is disabled, passes through.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2839;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_2839.class)
public class ProtoChunkMixin {
    @ModifyVariable(method = "setBlockState", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private class_2680 cc_blendStoneAndDeepslate(class_2680 state, class_2338 pos) {
        if (!CubicConfig.instance.enabled)
            return state;
        if (state == null) return null;
        if (state.method_27852(class_2246.field_10340) || state.method_27852(class_2246.field_28888)) {
            int y = pos.method_10264();
            // Example with stoneDeepslateBlendRange 16: halfRange is 8, y -9 and below become
            // field_28888, y 9 and above become field_10340, and across -8..8 the chance of
            // field_28888 falls linearly from 1.0 through 0.5 at y 0 to 0 at y 8.
            int halfRange = CubicConfig.instance.stoneDeepslateBlendRange / 2;
            if (y < -halfRange) {
                return class_2246.field_28888.method_9564(); // Deepslate
            } else if (y > halfRange) {
                return class_2246.field_10340.method_9564();  // Stone
            } else {
                // Probabilistic blend
                double pDeepslate = (double) (halfRange - y) / (halfRange * 2);
                // The hash depends only on the position, so writing to the same position always
                // picks the same block.
                double hash = getCoordinateHash(pos.method_10263(), pos.method_10264(), pos.method_10260());
                if (hash < pDeepslate) {
                    return class_2246.field_28888.method_9564(); // Deepslate
                } else {
                    return class_2246.field_10340.method_9564();  // Stone
                }
            }
        }
        return state;
    }

    /**
     * Mixes the coordinates with multiplies that wrap in long arithmetic, then takes thousandths
     * via the absolute value modulo 1000.
     */
    private double getCoordinateHash(int x, int y, int z) {
        long h = (x * 3129871L) ^ (z * 116129781L) ^ (y * 1329381L);
        h = h * h * 42317861L + h * 11;
        return (Math.abs(h) % 1000L) / 1000.0;
    }
}
