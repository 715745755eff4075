/*
 * While the mod is enabled, integer game rule lookups for the key field_48374 return 2 before
 * vanilla reads the stored value. Every other key, and all keys in disabled mode, read normally.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_1928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1928.class)
public class GameRulesMixin {

    @Inject(method = "getInt", at = @At("HEAD"), cancellable = true)
    private void cc_overrideSpawnChunkRadius(class_1928.class_4313<class_1928.class_4312> key, CallbackInfoReturnable<Integer> cir) {
        // The key is compared by reference, so only that registered key instance matches.
        if (CubicConfig.instance.enabled && key == class_1928.field_48374) {
            // Force the spawn chunk radius to 2.
            cir.setReturnValue(2);
        }
    }
}
