package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_6350;
import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.level.levelgen.Aquifer$NoiseBasedAquifer")
public class NoiseBasedAquiferMixin {

    /**
     * Only statuses whose fluid type is field_10164 are touched; every other status is returned as
     * computed.
     */
    @Inject(method = "computeFluid", at = @At("RETURN"), cancellable = true)
    private void cc_adjustLavaLevel(int x, int y, int z, CallbackInfoReturnable<class_6350.class_6351> cir) {
        if (!CubicConfig.instance.enabled)
            return;

        class_6350.class_6351 status = cir.getReturnValue();
        if (status != null
                && ((FluidStatusAccessor) (Object) status).cc_getFluidType().method_27852(class_2246.field_10164)) {
            // Floor of the world, used as the base for the lava threshold
            int minY = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY
                    : CubicConfig.instance.minWorldHeight;
            // For example, with generateBedrockFloor on and bedrockFloorY -128, the threshold is
            // -118.
            int lavaThreshold = minY + 10;
            // The y argument is already a block height: with minY -128, y 5 is at or above -118, so
            // the status is replaced.
            int blockY = y;

            if (blockY >= lavaThreshold) {
                // Below 63 the status becomes level 63 with field_10382; from 63 up it becomes
                // level blockY with field_10124. Below the threshold the original status is kept.
                if (blockY < 63) {
                    cir.setReturnValue(new class_6350.class_6351(63, class_2246.field_10382.method_9564()));
                } else {
                    cir.setReturnValue(new class_6350.class_6351(blockY, class_2246.field_10124.method_9564()));
                }
            }
        }
    }

    @Inject(method = "method_38317", at = @At("RETURN"), cancellable = true)
    private void cc_adjustAquiferState(class_6910.class_6912 context, double density,
            CallbackInfoReturnable<class_2680> cir) {
        if (!CubicConfig.instance.enabled)
            return;

        class_2680 state = cir.getReturnValue();
        if (state != null && state.method_27852(class_2246.field_10164)) {
            int y = context.comp_372();

            // Floor of the world, used as the base for the lava threshold
            int minY = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY
                    : CubicConfig.instance.minWorldHeight;
            int lavaThreshold = minY + 10;

            // Like computeFluid, this compares the block y directly.
            if (y >= lavaThreshold) {
                cir.setReturnValue(class_2246.field_10543.method_9564());
            }
        }
    }
}
