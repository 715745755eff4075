/*
 * Rewrites the climate target point the sampler returns for positions above block Y 320 or below
 * -64, leaving the middle band and disabled mode unchanged. Above the top, three components are
 * clamped to fixed bounds. Below the floor, either a sine wave driven by Y, X and Z reshapes the
 * second and fifth components, or fixed values are substituted.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_6544;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6544.class_6552.class)
public class ClimateSamplerMixin {

    @Inject(method = "sample", at = @At("RETURN"), cancellable = true)
    private void cc_adjustClimate(int x, int y, int z, CallbackInfoReturnable<class_6544.class_6553> cir) {
        if (!CubicConfig.instance.enabled) return;
        
        class_6544.class_6553 original = cir.getReturnValue();
        if (original == null) return;

        // y 81 gives block 324 and takes the upper branch, y 80 gives exactly 320 and is left
        // alone, and y -17 gives -68 and takes the lower branch.
        int blockY = y * 4; // quart positions to blocks
        if (blockY > 320) { // 80 in quart pos
            long t = original.comp_112();
            long h = original.comp_113();
            long c = Math.max(8000L, original.comp_114());
            long e = Math.min(-4000L, original.comp_115());
            long d = Math.max(10000L, original.comp_116());
            long w = original.comp_117();

            cir.setReturnValue(new class_6544.class_6553(t, h, c, e, d, w));
        } else if (blockY < -64) {
            // Deep underground at Y=-65 and below
            long t = original.comp_112();
            long h = original.comp_113();
            long c = original.comp_114();
            long e = original.comp_115();
            long d = original.comp_116();
            long w = original.comp_117();

            if (CubicConfig.instance.enable3DVerticalBiomes) {
                double phaseDrift = blockY * CubicConfig.instance.verticalBiomeFrequency
                        + x * CubicConfig.instance.verticalBiomeHorizontalScale
                        + z * CubicConfig.instance.verticalBiomeHorizontalScale;
                double verticalHumidityWave = Math.sin(phaseDrift);
                double verticalHeightWave = Math.sin(phaseDrift + CubicConfig.instance.verticalBiomePhaseOffset);

                // The second component is clamped to -10000..10000 after the scaled wave is added.
                h = Math.max(-10_000L, Math.min(10_000L,
                        h + (long) (verticalHumidityWave * CubicConfig.instance.verticalBiomeHumidityAmplitude)));

                double minScale = CubicConfig.instance.verticalBiomeMinDepthScale;
                // The second wave maps to a scale between minScale (wave -1) and 1 (wave +1), e.g.
                // minScale 0.5 and wave 0 give 0.75, turning d 1000 into 750.
                double depthScale = minScale + (1.0D - minScale) * ((verticalHeightWave + 1.0D) / 2.0D);
                d = (long) (d * depthScale);
            } else if (e < -3750L && c >= -1100L) {
                d = 11000L;
            } else {
                d = 5000L;
                if (h >= 0L) {
                    h = 8000L;
                } else {
                    c = 9000L;
                }
            }

            cir.setReturnValue(new class_6544.class_6553(t, h, c, e, d, w));
        }
    }
}
