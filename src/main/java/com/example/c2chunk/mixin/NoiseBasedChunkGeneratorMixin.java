/*
 * Adjusts the generator's reported bottom (getMinY) and depth (getGenDepth) after the target
 * computes them. A result of -64 or 384 is treated as the default layout and mapped to the
 * configured bounds. Otherwise the settings holder field_24774 is tested against preset
 * field_26358, which higherEnd turns into -256 and 768, and preset field_26357, which higherNether
 * turns into 0 and 640.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_3754;
import net.minecraft.class_5284;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3754.class)
public class NoiseBasedChunkGeneratorMixin {

    @Shadow
    @Final
    private class_6880<class_5284> field_24774; // settings

    // Replace the vanilla bounds only when they match the vanilla defaults or a known dimension preset
    @Inject(method = "getMinY", at = @At("RETURN"), cancellable = true)
    private void cc_getMinY(CallbackInfoReturnable<Integer> cir) {
        if (!CubicConfig.instance.enabled)
            return;
        int original = cir.getReturnValue();
        // Only the returned number is checked, so any settings with minimum -64 take this branch
        // before either preset is tested.
        if (original == -64) {
            cir.setReturnValue(
                    CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight);
        } else if (this.field_24774.method_40225(class_5284.field_26358)) {
            // Pairs with getGenDepth's 768, so the top of field_26358 lands at -256 + 768 = 512.
            if (CubicConfig.instance.higherEnd)
                cir.setReturnValue(-256);
        } else if (this.field_24774.method_40225(class_5284.field_26357)) {
            if (CubicConfig.instance.higherNether)
                cir.setReturnValue(0);
        }
    }

    @Inject(method = "getGenDepth", at = @At("RETURN"), cancellable = true)
    private void cc_getHeight(CallbackInfoReturnable<Integer> cir) {
        if (!CubicConfig.instance.enabled)
            return;
        int original = cir.getReturnValue();
        if (original == 384) {
            int minYVal = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
            // Example: maxWorldHeight 320 and bedrockFloorY -128 with generateBedrockFloor give
            // 448, which matches getMinY's -128, so the top stays at 320.
            cir.setReturnValue(CubicConfig.instance.maxWorldHeight - minYVal);
        } else if (this.field_24774.method_40225(class_5284.field_26358)) {
            if (CubicConfig.instance.higherEnd)
                cir.setReturnValue(768);
        } else if (this.field_24774.method_40225(class_5284.field_26357)) {
            // Pairs with getMinY's 0, so the field_26357 top is at 640.
            if (CubicConfig.instance.higherNether)
                cir.setReturnValue(640);
        }
    }
}
