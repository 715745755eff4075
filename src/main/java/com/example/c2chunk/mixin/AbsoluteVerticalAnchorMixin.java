/*
 * Replaces the Y that an absolute vertical anchor resolves to, before vanilla computes it,
 * whenever the mod is enabled and one of two scaling cases applies; otherwise vanilla's value
 * stands.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_5868;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.level.levelgen.VerticalAnchor$Absolute")
public class AbsoluteVerticalAnchorMixin {

    @Shadow
    private int comp_508; // The absolute Y value of the anchor.

    @Inject(method = "resolveY", at = @At("HEAD"), cancellable = true)
    private void cc_scaleAbsoluteY(class_5868 context, CallbackInfoReturnable<Integer> cir) {
        if (!CubicConfig.instance.enabled) {
            return;
        }
        
        int yVal = this.comp_508;
        int minY = context.method_30462();
        // Negative anchors are stretched by minY/-64, e.g. yVal -32 with minY -128 gives -32 *
        // -128 / -64 = -64.
        if (minY < -64 && yVal < 0) {
            int scaledY = (int) Math.round((double) yVal * minY / -64.0);
            cir.setReturnValue(scaledY);
        } else if (CubicConfig.instance.higherNether && minY == 0 && context.method_30458() == 640 && yVal >= 64 && yVal <= 100) {
            // The other case matches the min 0, height 640 pair that DimensionTypeMixin gives the
            // Nether case. Here 64 stays 64, and 96 becomes 64 + 32 * 66 / 32 = 130.
            int scaledY = (int) Math.round(64.0 + (yVal - 64) * 66.0 / 32.0);
            cir.setReturnValue(scaledY);
        }
    }
}
