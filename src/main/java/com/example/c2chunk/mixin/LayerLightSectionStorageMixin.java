/*
 * Replaces a null data layer returned by the light section storage lookups with a new, uniformly
 * filled one while the mod is enabled, so enabled callers get a layer instead of null.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2804;
import net.minecraft.class_3547;
import net.minecraft.class_3560;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3560.class)
public class LayerLightSectionStorageMixin {

    // Missing light layers are replaced by a layer filled with light level 15, or by a dark one for
    // block light.
    @Inject(method = "getDataLayer(JZ)Lnet/minecraft/world/level/chunk/DataLayer;", at = @At("RETURN"), cancellable = true, require = 0)
    private void cc_safeGetDataLayer(long sectionPos, boolean cached, CallbackInfoReturnable<class_2804> cir) {
        if (!CubicConfig.instance.enabled) return;
        if (cir.getReturnValue() == null) {
            // Storages that are class_3547 instances get value 0 and all others get 15; a fresh
            // layer is built on each null result rather than shared.
            cir.setReturnValue(new class_2804((Object) this instanceof class_3547 ? 0 : 15));
        }
    }

    /**
     * require = 0 lets the mixin apply even if this descriptor is not found; non-null results pass
     * through untouched.
     */
    @Inject(method = "getDataLayerData(J)Lnet/minecraft/world/level/chunk/DataLayer;", at = @At("RETURN"), cancellable = true, require = 0)
    private void cc_safeGetDataLayerData(long sectionPos, CallbackInfoReturnable<class_2804> cir) {
        if (!CubicConfig.instance.enabled) return;
        if (cir.getReturnValue() == null) {
            cir.setReturnValue(new class_2804((Object) this instanceof class_3547 ? 0 : 15));
        }
    }
}
