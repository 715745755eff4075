/*
 * Scales the count that a count placement returns by the multiplier currently held in
 * WorldGenState, without checking whether the mod is enabled.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.worldgen.WorldGenState;

import net.minecraft.class_2338;
import net.minecraft.class_5819;
import net.minecraft.class_6793;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6793.class)
public class CountPlacementMixin {

    @Inject(method = "count", at = @At("RETURN"), cancellable = true)
    private void cc_scaleCount(class_5819 random, class_2338 pos, CallbackInfoReturnable<Integer> cir) {
        double multiplier = WorldGenState.CURRENT_MULTIPLIER.get();
        // Multipliers at or below 1 leave the count unchanged; otherwise the product is rounded,
        // e.g. 3 * 1.5 = 4.5 becomes 5.
        if (multiplier > 1.0D) {
            int original = cir.getReturnValue();
            cir.setReturnValue((int) Math.round(original * multiplier));
        }
    }
}
