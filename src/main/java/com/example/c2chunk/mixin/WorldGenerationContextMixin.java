/*
 * After each construction of the targeted context, overwrites its two final int fields with the
 * minimum Y and height reported by the height accessor passed in, when the mod is enabled.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2794;
import net.minecraft.class_5539;
import net.minecraft.class_5868;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5868.class)
public class WorldGenerationContextMixin {
    @Shadow @Final @Mutable private int field_34030;
    @Shadow @Final @Mutable private int field_34031;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void cc_onInit(class_2794 chunkGenerator, class_5539 levelHeightAccessor, CallbackInfo ci) {
        if (!CubicConfig.instance.enabled) return;
        // @Mutable lets this injection assign final fields after the constructor has run; values
        // come from the accessor's overridable getters, so any remapped height range reaches this
        // context.
        this.field_34030 = levelHeightAccessor.method_31607();
        this.field_34031 = levelHeightAccessor.method_31605();
    }
}
