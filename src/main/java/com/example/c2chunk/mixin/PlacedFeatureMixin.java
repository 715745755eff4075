/*
 * Intercepts placeWithContext. Under higherNether it refuses placement at y 315 and above when the
 * context's method_34383 reports minimum 0 and height 640, the bounds NoiseSettingsMixin produces
 * under higherNether. Otherwise it resets WorldGenState.CURRENT_MULTIPLIER to 1.0 before
 * placement, and the RETURN hook resets it again afterwards.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;
import com.example.c2chunk.worldgen.WorldGenState;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_6797;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6796.class)
public class PlacedFeatureMixin {

    @Shadow
    private List<class_6797> comp_335; // placementModifiers

    @Inject(method = "placeWithContext", at = @At("HEAD"), cancellable = true)
    private void cc_beforePlace(class_5444 context, class_5819 randomSource, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        if (!CubicConfig.instance.enabled)
            return;
        if (CubicConfig.instance.higherNether && pos.method_10264() >= 315) {
            if (context.method_34383() != null && context.method_34383().method_31607() == 0) {
                if (context.method_34383().method_31605() == 640) {
                    // Cancels the target with false. y 315 sits just below the 316..319 roof band
                    // that NoiseChunkMixin builds.
                    cir.setReturnValue(false);
                    return;
                }
            }
        }
        WorldGenState.CURRENT_MULTIPLIER.set(1.0);
    }

    @Inject(method = "placeWithContext", at = @At("RETURN"))
    private void cc_afterPlace(class_5444 context, class_5819 randomSource, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Runs even when the config is disabled, leaving the multiplier at 1.0 for whatever reads
        // it next.
        WorldGenState.CURRENT_MULTIPLIER.set(1.0);
    }
}
