package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Inject(method = "checkBelowWorld", at = @At("HEAD"), cancellable = true)
    private void cc_checkBelowWorld(CallbackInfo ci) {
        if (!CubicConfig.instance.enabled) return;

        class_1297 self = (class_1297)(Object)this;
        // The End is detected as both flags false, the same test DimensionTypeMixin uses.
        boolean isEnd = !self.method_37908().method_8597().comp_642() && !self.method_37908().method_8597().comp_643();

        // If it's the End dimension and the entity is above our custom floor (endVoidDamageY), don't kill them!
        if (isEnd && self.method_23318() >= CubicConfig.instance.endVoidDamageY) {
            // Only End entities at or above endVoidDamageY skip the vanilla check. Below that, and
            // in other dimensions, vanilla runs.
            ci.cancel();
        }
    }
}
