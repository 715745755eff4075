/*
 * Rewrites the height (comp_174) and minimum y (comp_173) accessors of the noise settings record,
 * and short-circuits guardY while the config is enabled so settings with non-default bounds load.
 * Three stored shapes are recognised: height 384 at minY -64, mapped to the configured bounds;
 * height 128 at minY 0 with comp_178 equal to 2, mapped to -256 and 768 under higherEnd; and
 * height 128 at minY 0 with any other comp_178, mapped to 0 and 640 under higherNether. Both
 * accessors take the same branches, so minY plus height stays consistent.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;
import com.mojang.serialization.DataResult;

import net.minecraft.class_5309;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5309.class)
public class NoiseSettingsMixin {

    @Shadow
    @Final
    private int comp_174; // height

    @Shadow
    @Final
    private int comp_173; // minY

    @Shadow
    @Final
    private int comp_179;

    /**
     * Read by both accessors to tell the two 128-tall shapes apart.
     */
    @Shadow
    @Final
    private int comp_178;

    /**
     * Returning success at HEAD cancels guardY for every settings value while enabled, not only
     * for the three recognised shapes.
     */
    @Inject(method = "guardY", at = @At("HEAD"), cancellable = true)
    private static void cc_bypassCreateValidation(class_5309 settings,
            CallbackInfoReturnable<DataResult<class_5309>> cir) {
        if (!CubicConfig.instance.enabled)
            return;
        // Skip the height validation so custom heights are accepted
        cir.setReturnValue(DataResult.success(settings));
    }

    @Overwrite
    public int comp_174() {
        if (!CubicConfig.instance.enabled)
            return this.comp_174;
        // For this shape the top lands at maxWorldHeight, or at 320 under infiniteHeight.
        // Examples: generateBedrockFloor with bedrockFloorY -128 under infiniteHeight gives 448;
        // minWorldHeight -256 with maxWorldHeight 320 and no floor gives 576.
        if (this.comp_174 == 384 && this.comp_173 == -64) {
            if (CubicConfig.instance.infiniteHeight) {
                int minYVal = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : -64;
                return 320 - minYVal;
            }
            // The stored 384 equals what the formula below would return, 320 - (-64).
            if (CubicConfig.instance.minWorldHeight == -64 && CubicConfig.instance.maxWorldHeight == 320 &&
                    !CubicConfig.instance.generateBedrockFloor) {
                return this.comp_174;
            }
            int minYVal = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
            return CubicConfig.instance.maxWorldHeight - minYVal;
        } else if (this.comp_174 == 128 && this.comp_173 == 0 && this.comp_178 == 2) {
            if (CubicConfig.instance.higherEnd) {
                return 768;
            }
        } else if (this.comp_174 == 128 && this.comp_173 == 0 && (this.comp_178 == 1 || this.comp_178 != 2)) {
            // Reached for any comp_178 other than 2, since that is what the condition reduces to.
            if (CubicConfig.instance.higherNether) {
                return 640;
            }
        }
        return this.comp_174;
    }

    @Overwrite
    public int comp_173() {
        if (!CubicConfig.instance.enabled)
            return this.comp_173;
        // Mirrors comp_174 branch for branch. A change to one accessor must be made to the other,
        // or minY plus height drifts from the configured top.
        if (this.comp_174 == 384 && this.comp_173 == -64) {
            if (CubicConfig.instance.infiniteHeight) {
                return CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : -64;
            }
            if (CubicConfig.instance.minWorldHeight == -64 && CubicConfig.instance.maxWorldHeight == 320 &&
                    !CubicConfig.instance.generateBedrockFloor) {
                return this.comp_173;
            }
            return CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
        } else if (this.comp_174 == 128 && this.comp_173 == 0 && this.comp_178 == 2) {
            if (CubicConfig.instance.higherEnd) {
                return -256;
            }
        } else if (this.comp_174 == 128 && this.comp_173 == 0 && (this.comp_178 == 1 || this.comp_178 != 2)) {
            if (CubicConfig.instance.higherNether) {
                return 0;
            }
        }
        return this.comp_173;
    }

    @Overwrite
    public int comp_179() {
        return this.comp_179;
    }

    @Overwrite
    public int comp_178() {
        return this.comp_178;
    }
}
