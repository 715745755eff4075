/*
 * Rewrites the state returned by the targeted getCarveState. In the tall layout (min Y 0, height
 * 640) with higherNether on, it blanks carving between Y 220 and 319. In every enabled layout, it
 * swaps one block type for another from ten blocks above the context's minimum build height
 * upward.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2939;
import net.minecraft.class_5871;
import net.minecraft.class_5873;
import net.minecraft.class_6350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2939.class)
public class WorldCarverMixin {

    @Inject(method = "getCarveState", at = @At("RETURN"), cancellable = true)
    private void cc_adjustCarveLavaLevel(class_5873 carvingContext, class_5871 carverConfiguration, class_2338 blockPos, class_6350 aquifer, CallbackInfoReturnable<class_2680> cir) {
        if (!CubicConfig.instance.enabled) return;
        
        // The layout is read from the carving context rather than the config, so this branch only
        // fires for a context reporting min Y 0 and height 640.
        if (CubicConfig.instance.higherNether && carvingContext.method_30462() == 0 && carvingContext.method_30458() == 640) {
            if (blockPos.method_10264() >= 220 && blockPos.method_10264() < 320) {
                // A null carve state ends the method here, so the replacement below never sees
                // this position.
                cir.setReturnValue(null); 
                return;
            }
        }
        
        class_2680 state = cir.getReturnValue();
        if (state != null && state.method_27852(class_2246.field_10164)) {
            // The cutoff follows the context's own minimum, so with min Y -128 the cutoff is -118:
            // Y -119 keeps the field_10164 state and Y -118 gets field_10543.
            int minBuildHeight = carvingContext.method_30462();
            
            // Only keep lava up to 10 blocks above the minimum build height
            int lavaLevel = minBuildHeight + 10;
            
            if (blockPos.method_10264() >= lavaLevel) {
                cir.setReturnValue(class_2246.field_10543.method_9564());
            }
        }
    }
}
