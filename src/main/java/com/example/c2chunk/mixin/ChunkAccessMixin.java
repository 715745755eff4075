/*
 * Keeps section lookups on a chunk within its section array. It also swaps the chunk's reported
 * min Y and height for configured values when they come back as exactly -64 and 384. Each handler
 * returns at once while the mod is disabled, leaving vanilla's result.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2791;
import net.minecraft.class_2826;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2791.class)
public abstract class ChunkAccessMixin {

    @Inject(method = "getSection(I)Lnet/minecraft/world/level/chunk/LevelChunkSection;", at = @At("HEAD"), cancellable = true)
    private void cc_safeGetSection(int index, CallbackInfoReturnable<class_2826> cir) {
        if (!CubicConfig.instance.enabled) return;
        
        class_2791 self = (class_2791)(Object)this;
        class_2826[] sections = self.method_12006();
        // With no sections there is nothing to clamp to, so vanilla handles the index.
        if (sections == null || sections.length <= 0) return;
        
        // Ensure array is indexable without IndexOutOfBoundsException
        if (index < 0) {
            // Return the first section
            int safeIdx = Math.min(0, sections.length - 1);
            // Any negative index maps to slot 0, since the length is at least 1 here; a null slot
            // falls back to vanilla's own lookup.
            class_2826 sec = sections[safeIdx];
            if (sec != null) cir.setReturnValue(sec);
        } else if (index >= sections.length) {
            // Return the last section
            int safeIdx = Math.max(0, sections.length - 1);
            // Indices past the end map to the last slot, e.g. index 30 with 24 sections reads slot
            // 23.
            class_2826 sec = sections[safeIdx];
            if (sec != null) cir.setReturnValue(sec);
        }
    }

    /**
     * require = 0 lets the mixin load even where neither method name exists. Only a result of
     * exactly -64 is replaced, and any other value passes through.
     */
    @Inject(method = {"getMinY", "getMinBuildHeight"}, at = @At("RETURN"), cancellable = true, require = 0)
    private void cc_getMinY(CallbackInfoReturnable<Integer> cir) {
        if (!CubicConfig.instance.enabled) return;
        
        // Target the hardcoded -64 generated in chunks
        int original = cir.getReturnValue();
        if (original == -64) {
            int minYVal = CubicConfig.instance.generateBedrockFloor 
                    ? CubicConfig.instance.bedrockFloorY 
                    : CubicConfig.instance.minWorldHeight;
            cir.setReturnValue(minYVal);
        }
    }

    @Inject(method = "getHeight", at = @At("RETURN"), cancellable = true)
    private void cc_getHeight(CallbackInfoReturnable<Integer> cir) {
        if (!CubicConfig.instance.enabled) return;
        
        int original = cir.getReturnValue();
        if (original == 384) {
            int minYVal = CubicConfig.instance.generateBedrockFloor 
                    ? CubicConfig.instance.bedrockFloorY 
                    : CubicConfig.instance.minWorldHeight;
            // Height is top minus floor, e.g. maxWorldHeight 512 with the bedrock floor off and
            // minWorldHeight -128 gives 640.
            cir.setReturnValue(CubicConfig.instance.maxWorldHeight - minYVal);
        }
    }
}
