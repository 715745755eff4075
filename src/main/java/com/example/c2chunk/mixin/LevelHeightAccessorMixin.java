package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_5539;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5539.class)
public interface LevelHeightAccessorMixin {

    /**
     * Overrides `isOutsideBuildHeight` to use the configured vertical boundaries.
     */
    @Inject(method = "isOutsideBuildHeight(I)Z", at = @At("HEAD"), cancellable = true)
    default void cc_isOutsideBuildHeight(int y, CallbackInfoReturnable<Boolean> cir) {
        if (!CubicConfig.instance.enabled) return;

        // infiniteHeight swaps both bounds to the infinite pair. Otherwise they are the accessor's
        // own, so a taller Nether or End and a bedrock floor below minWorldHeight count as inside.
        class_5539 self = (class_5539) this;
        int minY = CubicConfig.instance.infiniteHeight ? CubicConfig.instance.infiniteMinY : self.method_31607();
        int maxY = CubicConfig.instance.infiniteHeight ? CubicConfig.instance.infiniteMaxY : self.method_31607() + self.method_31605();

        // Valid Y is half-open, so with min -64 and max 320, Y 319 is inside and 320 is outside.
        if (y >= minY && y < maxY) {
            cir.setReturnValue(false);
        } else {
            cir.setReturnValue(true);
        }
    }

    /**
     * Overrides max build height with our configuration boundary.
     */
    @Inject(method = "getMaxBuildHeight", at = @At("HEAD"), cancellable = true)
    default void cc_getMaxBuildHeight(CallbackInfoReturnable<Integer> cir) {
        if (!CubicConfig.instance.enabled) return;
        int maxY = CubicConfig.instance.infiniteHeight ? CubicConfig.instance.infiniteMaxY : CubicConfig.instance.maxWorldHeight;
        // Returned at HEAD, so the vanilla body never runs while enabled.
        cir.setReturnValue(maxY);
    }

    /**
     * Overrides min build height with our configuration boundary.
     */
    @Inject(method = "getMinBuildHeight", at = @At("HEAD"), cancellable = true)
    default void cc_getMinBuildHeight(CallbackInfoReturnable<Integer> cir) {
        if (!CubicConfig.instance.enabled) return;
        // minWorldHeight is used even when generateBedrockFloor is set, so this can differ from
        // the minimum LevelMixin returns.
        int minY = CubicConfig.instance.infiniteHeight ? CubicConfig.instance.infiniteMinY : CubicConfig.instance.minWorldHeight;
        cir.setReturnValue(minY);
    }
}
